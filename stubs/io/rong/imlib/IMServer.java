// Stand-in only, no RongCloud class: the IM server's side of the IM stand-in, for the backend
// stand-in and tests. It issues and checks connect tokens, delivers incoming messages to the
// connected user (holding them until that user connects) and recalls them, keeps each user's
// blacklist, can kick a user offline, and shows what a private conversation of the client holds.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class IMServer {
    private static final Map<String, String> userByToken = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final Map<String, List<Message>> held = new HashMap<>();

    private IMServer() {
    }

    /** A new token that connects as the user. */
    public static String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        registerToken(token, userId);
        return token;
    }

    public static synchronized void registerToken(String token, String userId) {
        userByToken.put(token, userId);
    }

    /** The user a token was issued to, or null for a token never issued. */
    public static synchronized String userForToken(String token) {
        return userByToken.get(token);
    }

    /**
     * Sends a private message from one user to another, as the IM server would: the client gets it
     * through its receive listener now if it is connected as the recipient, else on its next
     * connect as the recipient. Returns null when the recipient has the sender on its blacklist.
     */
    public static Message deliver(String fromUserId, String toUserId, MessageContent content) {
        if (blocks(toUserId, fromUserId)) return null;
        Message message = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, content);
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(new Message.ReceivedStatus(false));
        message.setSentStatus(Message.SentStatus.SENT);
        message.setSentTime(System.currentTimeMillis());
        message.setUId(UUID.randomUUID().toString());
        hold(toUserId, message);
        return message;
    }

    /**
     * The sender recalls a message that deliver returned, as the IM server would: the recipient's
     * client gets a RecallNotificationMessage under the recalled message's id and UId.
     */
    public static Message recall(String toUserId, Message original) {
        Message notice = Message.obtain(original.getTargetId(), original.getConversationType(), new RecallNotificationMessage());
        notice.setMessageId(original.getMessageId());
        notice.setUId(original.getUId());
        notice.setSenderUserId(original.getSenderUserId());
        notice.setMessageDirection(Message.MessageDirection.RECEIVE);
        notice.setReceivedStatus(new Message.ReceivedStatus(false));
        notice.setSentStatus(Message.SentStatus.SENT);
        notice.setSentTime(original.getSentTime());
        hold(toUserId, notice);
        return notice;
    }

    private static void hold(String toUserId, Message message) {
        synchronized (IMServer.class) {
            held.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(message);
        }
        deliverHeld(toUserId);
    }

    public static synchronized void setBlacklisted(String userId, String otherUserId, boolean blocked) {
        Set<String> list = blacklists.computeIfAbsent(userId, k -> new HashSet<>());
        if (blocked) list.add(otherUserId); else list.remove(otherUserId);
    }

    /** Whether the user has the other user on its blacklist. */
    public static synchronized boolean blocks(String userId, String otherUserId) {
        Set<String> list = blacklists.get(userId);
        return list != null && list.contains(otherUserId);
    }

    /** The user signed in on another device: the client connected as the user is kicked offline. */
    public static void kickOffline(String userId) {
        RongIMClient.getInstance().kick(userId);
    }

    /** The messages the client holds in its private conversation with the target. */
    public static List<Message> messages(String targetId) {
        return RongIMClient.getInstance().messages(Conversation.ConversationType.PRIVATE, targetId);
    }

    /** Forgets tokens, blacklists, held messages and the client's messages and connection. */
    public static void reset() {
        synchronized (IMServer.class) {
            userByToken.clear();
            blacklists.clear();
            held.clear();
        }
        RongIMClient.getInstance().reset();
    }

    static void deliverHeld(String userId) {
        List<Message> messages;
        synchronized (IMServer.class) {
            if (!userId.equals(RongIMClient.getInstance().currentUserId())) return;
            messages = held.remove(userId);
        }
        if (messages == null) return;
        for (Message message : messages) {
            message.setReceivedTime(System.currentTimeMillis());
            RongIMClient.getInstance().receive(message);
        }
    }
}
