// Stand-in for RongCloud IM's io.rong.imlib.RongIMClient: a small working IM client in memory.
// connect() accepts only a token that IMServer knows (the backend stand-in issues them); messages
// get ids and a sent status and are stored per conversation; IMServer delivers incoming ones to
// the receive listener. Callbacks run on the main thread (at once when called from it).
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class RongIMClient {

    public enum ErrorCode { RC_NET_CHANNEL_INVALID, REJECTED_BY_BLACKLIST, RC_MEDIA_EXCEPTION }

    public enum ConnectionErrorCode {
        RC_CONN_ID_REJECT(31002), RC_CONN_TOKEN_INCORRECT(31004), RC_CLIENT_NOT_INIT(33001),
        RC_CONNECT_TIMEOUT(34006);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS }

    public enum BlacklistStatus { IN_BLACK_LIST, NOT_IN_BLACK_LIST }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, SIGN_OUT }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface SendImageMessageWithUploadListenerCallback {
        void onAttached(Message message, UploadImageStatusListener listener);

        void onProgress(Message message, int progress);

        void onSuccess(Message message);

        void onError(Message message, ErrorCode errorCode);
    }

    /** Handed to onAttached of sendImageMessage: the app uploads the image itself and reports here. */
    public static class UploadImageStatusListener {
        private final Message message;
        private final SendImageMessageWithUploadListenerCallback callback;

        UploadImageStatusListener(Message message, SendImageMessageWithUploadListenerCallback callback) {
            this.message = message;
            this.callback = callback;
        }

        public void update(int progress) {
            onMain(() -> callback.onProgress(message, progress));
        }

        public void success(Uri uri) {
            INSTANCE.uploaded(message, uri, callback::onSuccess, callback::onError);
        }

        public void error() {
            INSTANCE.failed(message, ErrorCode.RC_MEDIA_EXCEPTION, callback::onError);
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static volatile boolean initialized;
    private static volatile OnReceiveMessageListener receiveListener;
    private static volatile ConnectionStatusListener statusListener;

    private volatile ConnectionStatusListener.ConnectionStatus status =
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private volatile String userId;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, List<Message>> conversations = new HashMap<>();
    private final Map<String, Boolean> tops = new HashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notifications = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context and app key are ignored here, whereas the real client uses the app key to
     * identify the app. The call only sets the flag that keeps connect() from failing with
     * RC_CLIENT_NOT_INIT.
     */
    public static void init(android.content.Context context, String appKey) {
        initialized = true;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Connects as the user IMServer issued the token to; an empty or unknown token is refused. */
    public static void connect(String token, ConnectCallback callback) {
        if (!initialized) {
            onMain(() -> callback.onError(ConnectionErrorCode.RC_CLIENT_NOT_INIT));
            return;
        }
        // No server is reached: a token works only if IMServer issued or registered it. So
        // connect() can fail here only with RC_CLIENT_NOT_INIT or RC_CONN_TOKEN_INCORRECT, never
        // with RC_CONN_ID_REJECT or RC_CONNECT_TIMEOUT.
        String user = token == null ? null : IMServer.userForToken(token);
        if (user == null) {
            onMain(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.userId = user;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        onMain(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(user);
        });
        IMServer.deliverHeld(user);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        userId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, whereas the real client uses them for the
        // push notification sent to an offline recipient.
        attach(message);
        onMain(() -> {
            callback.onAttached(message);
            complete(message, callback::onSuccess, callback::onError);
        });
    }

    /** The app uploads the media through the uploader handed to onAttached; then the send ends. */
    public void sendMediaMessage(Message message, String pushContent, String pushData,
                                 IRongCallback.ISendMediaMessageCallbackWithUploader callback) {
        attach(message);
        onMain(() -> callback.onAttached(message, new IRongCallback.MediaMessageUploader(message, callback)));
    }

    public void sendImageMessage(Message message, String pushContent, String pushData,
                                 SendImageMessageWithUploadListenerCallback callback) {
        attach(message);
        onMain(() -> callback.onAttached(message, new UploadImageStatusListener(message, callback)));
    }

    /** Stores an outgoing message with the given status, without sending it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId,
                                      Message.SentStatus sentStatus, MessageContent content,
                                      ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        attach(message);
        message.setSentStatus(sentStatus);
        succeed(callback, message);
    }

    /** Gives the stored message of the same id the message's sent status; true if one was found. */
    public void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        boolean found = false;
        synchronized (conversations) {
            for (List<Message> list : conversations.values()) {
                for (Message stored : list) {
                    if (stored.getMessageId() == message.getMessageId()) {
                        stored.setSentStatus(message.getSentStatus());
                        found = true;
                    }
                }
            }
        }
        succeed(callback, found);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (conversations) {
            for (List<Message> list : conversations.values()) {
                for (int id : messageIds) {
                    list.removeIf(m -> m.getMessageId() == id);
                }
            }
        }
        succeed(callback, true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (conversations) {
            conversations.remove(key(type, targetId));
        }
        succeed(callback, true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        synchronized (conversations) {
            tops.put(key(type, targetId), isTop);
        }
        succeed(callback, true);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus value;
        synchronized (conversations) {
            value = notifications.get(key(type, targetId));
        }
        succeed(callback, value == null ? Conversation.ConversationNotificationStatus.NOTIFY : value);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus value,
            ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (conversations) {
            notifications.put(key(type, targetId), value);
        }
        succeed(callback, value);
    }

    /** Whether the connected user has the given user on the blacklist IMServer keeps. */
    public void getBlacklistStatus(String otherUserId, ResultCallback<BlacklistStatus> callback) {
        succeed(callback, IMServer.blocks(userId, otherUserId)
                ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    String currentUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? userId : null;
    }

    /** A new message gets the next id; a recall notice keeps the id of the message it replaces. */
    void receive(Message message) {
        if (message.getMessageId() == 0) message.setMessageId(ids.incrementAndGet());
        store(message);
        onMain(() -> {
            OnReceiveMessageListener listener = receiveListener;
            // left is always 0 here, because IMServer hands messages over one at a time. The real
            // client counts the messages still waiting in the batch and passes that number as
            // left.
            if (listener != null) listener.onReceived(message, 0);
        });
    }

    void kick(String user) {
        if (user.equals(currentUserId())) {
            setStatus(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
    }

    List<Message> messages(Conversation.ConversationType type, String targetId) {
        synchronized (conversations) {
            List<Message> list = conversations.get(key(type, targetId));
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    void reset() {
        synchronized (conversations) {
            conversations.clear();
            tops.clear();
            notifications.clear();
        }
        userId = null;
        status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    }

    /** The media upload succeeded: the body gets its remote URL and the send ends. */
    void uploaded(Message message, Uri uri, Consumer<Message> onSuccess, BiConsumer<Message, ErrorCode> onError) {
        MessageContent content = message.getContent();
        if (content instanceof ImageMessage) ((ImageMessage) content).setMediaUrl(uri);
        if (content instanceof HQVoiceMessage) ((HQVoiceMessage) content).setMediaUrl(uri);
        onMain(() -> complete(message, onSuccess, onError));
    }

    void failed(Message message, ErrorCode code, BiConsumer<Message, ErrorCode> onError) {
        message.setSentStatus(Message.SentStatus.FAILED);
        onMain(() -> onError.accept(message, code));
    }

    static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    /** A send needs a connection, and the target must not have the sender on its blacklist. */
    private void complete(Message message, Consumer<Message> onSuccess, BiConsumer<Message, ErrorCode> onError) {
        if (currentUserId() == null) {
            failed(message, ErrorCode.RC_NET_CHANNEL_INVALID, onError);
        } else if (IMServer.blocks(message.getTargetId(), userId)) {
            failed(message, ErrorCode.REJECTED_BY_BLACKLIST, onError);
        } else {
            message.setSentStatus(Message.SentStatus.SENT);
            onSuccess.accept(message);
        }
    }

    private void attach(Message message) {
        if (message.getConversationType() == null) {
            message.setConversationType(Conversation.ConversationType.PRIVATE);
        }
        // A message inserted before (insertOutgoingMessage) or sent before keeps its id: it is resent.
        if (message.getMessageId() == 0) message.setMessageId(ids.incrementAndGet());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(userId);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        message.setUId(UUID.randomUUID().toString());
        store(message);
    }

    private void store(Message message) {
        synchronized (conversations) {
            List<Message> list = conversations.computeIfAbsent(
                    key(message.getConversationType(), message.getTargetId()), k -> new ArrayList<>());
            list.removeIf(m -> m.getMessageId() == message.getMessageId());
            list.add(message);
        }
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus value) {
        status = value;
        onMain(() -> {
            ConnectionStatusListener listener = statusListener;
            if (listener != null) listener.onChanged(value);
        });
    }

    private static <T> void succeed(ResultCallback<T> callback, T value) {
        if (callback != null) onMain(() -> callback.onSuccess(value));
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }
}
