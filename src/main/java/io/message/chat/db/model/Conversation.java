/*
 * Room entity for one row of the conversation list, keyed by the other party's targetId. Besides
 * the peer's display data it keeps a copy of the latest message (id, body, times, sender, status)
 * and the unread count, and getSummary turns that body into the list text. Plain getters and
 * setters expose every column to Room; isDoNotDisturb derives a flag from the notification status,
 * and equals and hashCode compare rows by value.
 */
package io.message.chat.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * A row of the conversation list: the other user (name, head, country, VIP and player type), the
 * latest message, the unread count, and the top, temporary and notification flags.
 */
@Entity(tableName = "Conversation")
public class Conversation {

    /**
     * The default "" keeps a new object from holding null before a target is set; equals calls
     * targetId.equals directly and relies on it being non-null.
     */
    @NonNull
    @PrimaryKey
    private String targetId = "";
    /**
     * This enum, like sentStatus and notificationStatus, sits in a nullable TEXT column.
     */
    private io.rong.imlib.model.Conversation.ConversationType conversationType;
    private String userHead;
    private String userName;
    /**
     * Stored as INTEGER NOT NULL, like temp.
     */
    private boolean isTop;
    private Message.SentStatus sentStatus;
    /**
     * Times are longs in INTEGER NOT NULL columns, so a time never set reads as 0, not null.
     */
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private String senderUserId;
    /**
     * Defaults to 0, which no AUTOINCREMENT Message id takes, since SQLite starts those at 1.
     */
    private int latestMessageId;
    /**
     * Stored as JSON text through ContentConverter; a body that cannot be read back comes out
     * null, and getSummary then gives an empty string.
     */
    private MessageContent latestMessage;
    /**
     * Kept as a plain count; nothing in this class keeps it in step with Message.isRead.
     */
    private int unreadMessageCount;
    private boolean temp;
    private String playerType;
    private String vip;
    private String country;
    private String countryCode;
    private io.rong.imlib.model.Conversation.ConversationNotificationStatus notificationStatus;

    @NonNull
    public String getTargetId() { return targetId; }
    public void setTargetId(@NonNull String targetId) { this.targetId = targetId; }
    public io.rong.imlib.model.Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(io.rong.imlib.model.Conversation.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getUserHead() { return userHead; }
    public void setUserHead(String userHead) { this.userHead = userHead; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public boolean isTop() { return isTop; }
    public void setTop(boolean top) { isTop = top; }
    public Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(Message.SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public int getLatestMessageId() { return latestMessageId; }
    public void setLatestMessageId(int latestMessageId) { this.latestMessageId = latestMessageId; }
    public MessageContent getLatestMessage() { return latestMessage; }
    public void setLatestMessage(MessageContent latestMessage) { this.latestMessage = latestMessage; }
    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int unreadMessageCount) { this.unreadMessageCount = unreadMessageCount; }
    public boolean isTemp() { return temp; }
    public void setTemp(boolean temp) { this.temp = temp; }
    public String getPlayerType() { return playerType; }
    public void setPlayerType(String playerType) { this.playerType = playerType; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public io.rong.imlib.model.Conversation.ConversationNotificationStatus getNotificationStatus() { return notificationStatus; }
    public void setNotificationStatus(io.rong.imlib.model.Conversation.ConversationNotificationStatus notificationStatus) { this.notificationStatus = notificationStatus; }

    /**
     * A null status gives false, as does any status other than DO_NOT_DISTURB.
     */
    public boolean isDoNotDisturb() {
        return notificationStatus == io.rong.imlib.model.Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
    }

    /** The latest message as the list shows it: a text as written, other kinds by a tag. */
    public CharSequence getSummary() {
        // For example a TextMessage with content "hi" gives "hi", an ImageMessage gives "[Image]",
        // an HQVoiceMessage gives "[Voice]", and any other body type gives "[Message]".
        if (latestMessage == null) return "";
        if (latestMessage instanceof TextMessage) return ((TextMessage) latestMessage).getContent();
        if (latestMessage instanceof ImageMessage) return "[Image]";
        if (latestMessage instanceof HQVoiceMessage) return "[Voice]";
        return "[Message]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // Two rows are equal only if every column matches; enums are compared by identity,
        // nullable fields with Objects.equals, and latestMessage by the body's own equals.
        return isTop == that.isTop && receivedTime == that.receivedTime && sentTime == that.sentTime
                && latestMessageId == that.latestMessageId && unreadMessageCount == that.unreadMessageCount
                && temp == that.temp && targetId.equals(that.targetId) && conversationType == that.conversationType
                && Objects.equals(userHead, that.userHead) && Objects.equals(userName, that.userName)
                && sentStatus == that.sentStatus && Objects.equals(objectName, that.objectName)
                && Objects.equals(senderUserId, that.senderUserId) && Objects.equals(latestMessage, that.latestMessage)
                && Objects.equals(playerType, that.playerType) && Objects.equals(vip, that.vip)
                && Objects.equals(country, that.country) && Objects.equals(countryCode, that.countryCode)
                && notificationStatus == that.notificationStatus;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal rows always share a hash;
        // rows differing only in, say, userName share one too.
        return Objects.hash(targetId, sentTime, latestMessageId, unreadMessageCount);
    }
}
