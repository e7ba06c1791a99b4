// Stand-in for RongCloud IMLib's RongIMClient (not served here): a small in-process IM with no server; each user's conversations and messages are kept in memory, the user is the one the token names, and callbacks come on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    // Before a connect, or after logout, the store of the empty user id is used.
    private String userId = "";
    private int lastMessageId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** There is no server to check the token: any non-empty token connects, as the user it names. */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            if (token == null || token.isEmpty()) {
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            synchronized (INSTANCE) {
                INSTANCE.userId = token;
            }
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) {
                callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(token);
            }
        });
    }

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        statusListeners.add(listener);
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        synchronized (this) {
            userId = "";
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    /** Newest first, pinned conversations ahead of the others. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Conversation> e : conversations.entrySet()) {
                Conversation c = e.getValue();
                if (e.getKey().startsWith(userId + "/")
                        && (types.length == 0 || Arrays.asList(types).contains(c.getConversationType()))) list.add(c);
            }
        }
        list.sort(Comparator.comparing(Conversation::isTop).thenComparing(Conversation::getSentTime).reversed());
        post(() -> callback.onSuccess(list));
    }

    /** Up to count messages older than oldestMessageId (or the newest, when it is -1 or 0), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> list = new ArrayList<>();
        synchronized (this) {
            List<Message> all = messages.getOrDefault(key(type, targetId), Collections.emptyList());
            for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) {
                if (oldestMessageId <= 0 || all.get(i).getMessageId() < oldestMessageId) list.add(all.get(i));
            }
        }
        post(() -> callback.onSuccess(list));
    }

    /**
     * pushContent and pushData are ignored, and nothing checks the connection status, so a send
     * succeeds even while disconnected. RongIMClient uses them for push and reports an error for a
     * message it cannot deliver to the server.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (message.getTargetId() == null || message.getTargetId().isEmpty() || message.getContent() == null) {
            post(() -> callback.onError(message, ErrorCode.PARAMETER_ERROR));
            return;
        }
        synchronized (this) {
            message.setSenderUserId(userId);
            message.setSentTime(System.currentTimeMillis());
            message.setMessageId(++lastMessageId);
            String key = key(message.getConversationType(), message.getTargetId());
            messages.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
            Conversation c = conversation(message.getConversationType(), message.getTargetId());
            c.setLatestMessage(message.getContent());
            c.setSentTime(message.getSentTime());
        }
        post(() -> {
            if (callback == null) return;
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus s;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            s = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        }
        post(() -> callback.onSuccess(s));
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversation(type, targetId).setNotificationStatus(status);
        }
        if (callback != null) post(() -> callback.onSuccess(status));
    }

    public void getConversationTopStatus(String targetId, Conversation.ConversationType type, ResultCallback<Boolean> callback) {
        boolean top;
        synchronized (this) {
            Conversation c = conversations.get(key(type, targetId));
            top = c != null && c.isTop();
        }
        post(() -> callback.onSuccess(top));
    }

    /** Answers false when the conversation does not exist and needCreate is false. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate,
                                     ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            done = needCreate || conversations.containsKey(key(type, targetId));
            if (done) conversation(type, targetId).setTop(isTop);
        }
        if (callback != null) post(() -> callback.onSuccess(done));
    }

    /** The messages stay; clearMessages removes them. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversations.remove(key(type, targetId));
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            messages.remove(key(type, targetId));
            Conversation c = conversations.get(key(type, targetId));
            if (c != null) c.setLatestMessage(null);
        }
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    private String key(Conversation.ConversationType type, String targetId) {
        return userId + "/" + type + "/" + targetId;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        return conversations.computeIfAbsent(key(type, targetId), k -> new Conversation(type, targetId));
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus status) {
        synchronized (this) {
            this.status = status;
        }
        for (ConnectionStatusListener l : statusListeners) post(() -> l.onChanged(status));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED,
            CONNECTING,
            UNCONNECTED,
            SIGN_OUT
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum ErrorCode {
        PARAMETER_ERROR(33003, "Parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
