/*
 * Room entity for one stored chat message, one row per message, mirroring the IM library's message
 * fields and enums. The body goes through ContentConverter as JSON text, and setContent derives
 * objectName from the body's MessageTag so the two agree when a body is set. clone gives a
 * field-by-field copy that shares the body, and equals and hashCode compare rows by value.
 */
package io.message.chat.db.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

/**
 * A chat message as the chat database keeps it: the fields of the IM message, with isRead for the
 * received ones. messageId 0 lets the database give the next id.
 */
@Entity(tableName = "Message")
public class Message implements Cloneable {

    /**
     * 0 on insert lets SQLite assign the next id, and AUTOINCREMENT never reuses the id of a
     * removed row; a non-zero value is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int messageId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private io.rong.imlib.model.Message.MessageDirection messageDirection;
    private String senderUserId;
    /**
     * Stored as INTEGER NOT NULL; readTime beside it stays 0 until set.
     */
    private boolean isRead;
    private io.rong.imlib.model.Message.SentStatus sentStatus;
    private long receivedTime;
    private long sentTime;
    private long readTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;

    public int getMessageId() { return messageId; }
    public void setMessageId(int messageId) { this.messageId = messageId; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType conversationType) { this.conversationType = conversationType; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String targetId) { this.targetId = targetId; }
    public io.rong.imlib.model.Message.MessageDirection getMessageDirection() { return messageDirection; }
    public void setMessageDirection(io.rong.imlib.model.Message.MessageDirection messageDirection) { this.messageDirection = messageDirection; }
    public String getSenderUserId() { return senderUserId; }
    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }
    public boolean isRead() { return isRead; }
    public void setRead(boolean read) { isRead = read; }
    public io.rong.imlib.model.Message.SentStatus getSentStatus() { return sentStatus; }
    public void setSentStatus(io.rong.imlib.model.Message.SentStatus sentStatus) { this.sentStatus = sentStatus; }
    public long getReceivedTime() { return receivedTime; }
    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }
    public long getSentTime() { return sentTime; }
    public void setSentTime(long sentTime) { this.sentTime = sentTime; }
    public long getReadTime() { return readTime; }
    public void setReadTime(long readTime) { this.readTime = readTime; }
    public String getObjectName() { return objectName; }
    public void setObjectName(String objectName) { this.objectName = objectName; }
    public MessageContent getContent() { return content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getUId() { return uId; }
    public void setUId(String uId) { this.uId = uId; }

    /** Sets the body; a body whose class carries a MessageTag also sets the object name. */
    public void setContent(MessageContent content) {
        this.content = content;
        // Looks the tag up on the body's runtime class; a null body, or one whose class has no
        // MessageTag, leaves objectName unchanged, so clearing content keeps the old object name.
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        if (tag != null) {
            // Overwrites any objectName set earlier; a setObjectName call made after this one is
            // what stands.
            objectName = tag.value();
        }
    }

    /** A copy of the fields; the body is shared. */
    @NonNull
    @Override
    public Message clone() {
        try {
            // Object.clone copies fields one by one, so content is the same object in both copies;
            // the catch cannot fire because the class implements Cloneable.
            return (Message) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;
        Message that = (Message) o;
        // Compares every column including messageId, so an unsaved copy with id 0 does not equal
        // its saved row with an assigned id.
        return messageId == that.messageId && isRead == that.isRead && receivedTime == that.receivedTime
                && sentTime == that.sentTime && readTime == that.readTime
                && conversationType == that.conversationType && Objects.equals(targetId, that.targetId)
                && messageDirection == that.messageDirection && Objects.equals(senderUserId, that.senderUserId)
                && sentStatus == that.sentStatus && Objects.equals(objectName, that.objectName)
                && Objects.equals(content, that.content) && Objects.equals(extra, that.extra)
                && Objects.equals(uId, that.uId);
    }

    @Override
    public int hashCode() {
        // Uses four of the fields that equals compares, so equal messages always hash alike;
        // changing sentStatus after putting a message in a hash set changes its hash.
        return Objects.hash(messageId, targetId, sentTime, sentStatus);
    }
}
