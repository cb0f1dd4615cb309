package com.dorravel.tumi.chat.content;

import base.feature.chat.api.ContentSource;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** How a call ended, as a chat row: content is the JSON of its status, type and time. */
@MessageTag("app:CallStatusMsg")
public class CallStatusMessage extends MessageContent implements ContentSource {
    public String content;

    public CallStatusMessage(String content) {
        this.content = content;
    }
}
