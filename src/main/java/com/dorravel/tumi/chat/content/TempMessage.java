package com.dorravel.tumi.chat.content;

import app.model.CallChat;
import base.feature.chat.api.ContentSource;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A text sent in a call or a translated chat: content is the text sent, originalText the text as
 * typed before translation; isSound is "1" when it was translated, else "0".
 */
@MessageTag("app:TempMsg")
public class TempMessage extends MessageContent implements ContentSource {
    public String isSound;
    public String content;
    public String userId;
    public String head;
    public String originalText;

    public TempMessage(String isSound, String content, String userId, String head, String originalText) {
        this.isSound = isSound;
        this.content = content;
        this.userId = userId;
        this.head = head;
        this.originalText = originalText;
    }

    /** The same line as the call screen's chat list shows it. */
    public CallChat asCallChat() {
        return new CallChat(isSound == null ? "0" : isSound, content, userId, head, originalText);
    }
}
