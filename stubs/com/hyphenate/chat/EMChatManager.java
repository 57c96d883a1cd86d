// Stand-in for the Easemob (Hyphenate 3.x) chat SDK: sends and delivers messages between the chat
// users of this process and keeps their conversations in memory. Not the library's code.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConversationListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** Conversations of every chat user of this process: owner -> conversation id -> conversation. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    /** Messages received by a user while not logged in, handed to the listeners at the next login. */
    private final Map<String, List<EMMessage>> offlineMessages = new HashMap<String, List<EMMessage>>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<EMConversationListener>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Stores the message in the sender's conversation at once, then (on the main thread) marks it sent,
     * delivers it to the receiver's conversation and calls the message's status callback.
     */
    public void sendMessage(final EMMessage message) {
        final String me = client.getCurrentUser();
        final String to = message.getTo();
        if (me == null || to == null || to.length() == 0) {
            message.setStatus(EMMessage.Status.FAIL);
            final int code = me == null ? EMError.USER_NOT_LOGIN : EMError.MESSAGE_INVALID;
            final String text = me == null ? "not logged in" : "no receiver";
            final EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null) {
                EMClient.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(code, text);
                    }
                });
            }
            return;
        }
        message.setFrom(me);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            store(me, to, message);
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                // A message to oneself is already in that conversation.
                if (!to.equals(me)) {
                    deliver(to, message.receivedCopy());
                }
                message.setStatus(EMMessage.Status.SUCCESS);
                EMCallBack callback = message.getMessageStatusCallback();
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Appends to owner's conversation with id, creating it; tells the listeners of a new conversation. */
    private void store(String owner, String id, EMMessage message) {
        boolean created = false;
        synchronized (conversations) {
            Map<String, EMConversation> own = conversations.get(owner);
            if (own == null) {
                own = new HashMap<String, EMConversation>();
                conversations.put(owner, own);
            }
            EMConversation conversation = own.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id);
                own.put(id, conversation);
                created = true;
            }
            conversation.appendMessage(message);
        }
        if (created && owner.equals(client.getCurrentUser())) {
            notifyConversationUpdate();
        }
    }

    private void deliver(String receiver, EMMessage message) {
        if (message.getType() != EMMessage.Type.CMD) {
            store(receiver, message.getFrom(), message);
        }
        if (receiver.equals(client.getCurrentUser())) {
            List<EMMessage> list = new ArrayList<EMMessage>();
            list.add(message);
            notifyMessagesReceived(list);
        } else {
            synchronized (conversations) {
                List<EMMessage> waiting = offlineMessages.get(receiver);
                if (waiting == null) {
                    waiting = new ArrayList<EMMessage>();
                    offlineMessages.put(receiver, waiting);
                }
                waiting.add(message);
            }
        }
    }

    /** Called by EMClient after a login: hands what arrived meanwhile to the listeners. */
    void deliverOfflineMessages(final String user) {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                List<EMMessage> waiting;
                synchronized (conversations) {
                    waiting = offlineMessages.remove(user);
                }
                if (waiting != null && user.equals(client.getCurrentUser())) {
                    notifyConversationUpdate();
                    notifyMessagesReceived(waiting);
                }
            }
        });
    }

    /** Command messages go to onCmdMessageReceived, the others to onMessageReceived. */
    private void notifyMessagesReceived(List<EMMessage> messages) {
        final List<EMMessage> normal = new ArrayList<EMMessage>();
        final List<EMMessage> commands = new ArrayList<EMMessage>();
        for (EMMessage message : messages) {
            (message.getType() == EMMessage.Type.CMD ? commands : normal).add(message);
        }
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    if (!normal.isEmpty()) {
                        listener.onMessageReceived(new ArrayList<EMMessage>(normal));
                    }
                    if (!commands.isEmpty()) {
                        listener.onCmdMessageReceived(new ArrayList<EMMessage>(commands));
                    }
                }
            }
        });
    }

    private void notifyConversationUpdate() {
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                for (EMConversationListener listener : conversationListeners) {
                    listener.onCoversationUpdate();
                }
            }
        });
    }

    private Map<String, EMConversation> ownConversations() {
        String me = client.getCurrentUser();
        Map<String, EMConversation> own = me == null ? null : conversations.get(me);
        return own == null ? new HashMap<String, EMConversation>() : own;
    }

    /** The logged-in user's conversation with id, or null when there is none. */
    public EMConversation getConversation(String id) {
        synchronized (conversations) {
            return ownConversations().get(id);
        }
    }

    /** A new map of the logged-in user's conversations by id; the caller may change it. */
    public Map<String, EMConversation> getAllConversations() {
        synchronized (conversations) {
            return new Hashtable<String, EMConversation>(ownConversations());
        }
    }

    /** Conversations are held in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation removed;
        synchronized (conversations) {
            removed = ownConversations().remove(id);
        }
        if (removed != null) {
            notifyConversationUpdate();
        }
        return removed != null;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addConversationListener(EMConversationListener listener) {
        if (listener != null && !conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }
}
