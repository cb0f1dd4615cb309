package com.dorravel.tumi.chat.content;

import base.feature.chat.api.ContentSource;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A line of notice text in a chat (a friend request sent, friends made ...). */
@MessageTag("app:TipsMsg")
public class TipsMessage extends MessageContent implements ContentSource {
    public String content;

    public static TipsMessage obtain(String content) {
        TipsMessage message = new TipsMessage();
        message.content = content;
        return message;
    }
}
