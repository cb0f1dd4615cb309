package com.dorravel.tumi.chat.content;

import base.feature.chat.api.ContentSource;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A gift sent in a chat: content is the Gift as JSON, extra the count shown beside it. */
@MessageTag("app:GiftMsg")
public class GiftMessage extends MessageContent implements ContentSource {
    public String content;
    public String extra;

    public GiftMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }
}
