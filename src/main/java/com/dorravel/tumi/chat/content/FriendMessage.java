package com.dorravel.tumi.chat.content;

import base.feature.chat.api.ContentSource;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A friend request from userId (relation shipId) and its outcome: status empty or "0" while it
 * waits, "1" accepted, "2" refused; content is its text.
 */
@MessageTag("app:FriendMsg")
public class FriendMessage extends MessageContent implements ContentSource {
    public String content;
    public String userId;
    public String shipId;
    public String status;

    public FriendMessage(String content, String userId, String shipId, String status) {
        this.content = content;
        this.userId = userId;
        this.shipId = shipId;
        this.status = status;
    }

    public boolean isRequest() {
        return status == null || status.isEmpty() || "0".equals(status);
    }

    public boolean isFriend() {
        return "1".equals(status);
    }

    public boolean isRefused() {
        return "2".equals(status);
    }

    public String getSummary() {
        return content;
    }
}
