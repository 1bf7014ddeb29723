/*
 * Stand-in: Easemob 2.x chat SDK's EMChatManager. Keeps the conversations in memory, keyed by
 * the other user's name; there is no chat server. Callbacks are posted to the main looper, so
 * they never run inside the caller's frame.
 */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.Hashtable;

public class EMChatManager {

    private static final String NEW_MESSAGE_ACTION = "easemob.newmsg";

    private static final EMChatManager INSTANCE = new EMChatManager();

    /** Application context the new-message broadcast is sent through; set by init. */
    private static Context appContext;

    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    /** Gives the chat the application context (the app's chat SDK helper calls this on init). */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Test hook for an incoming message: adds it to the sender's conversation as unread and
     * broadcasts getNewMessageBroadcastAction() (extra "from") when init gave a context.
     */
    public static void deliverReceivedMessage(String from, EMMessage message) {
        message.direct = EMMessage.Direct.RECEIVE;
        INSTANCE.getConversation(from).addMessage(message, true);
        if (appContext != null) {
            Intent intent = new Intent(NEW_MESSAGE_ACTION);
            intent.putExtra("from", from);
            appContext.sendBroadcast(intent);
        }
    }

    /** Accepts any non-empty user name and password; the outcome is posted to the main looper. */
    public void login(String userName, String password, final EMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
        postOutcome(ok, callback, "user name or password is empty");
    }

    /** Ends the session: the conversations of the logged-out user are dropped. */
    public void logout() {
        conversations.clear();
    }

    /** There is no server profile to update: the nick is always accepted. */
    public boolean updateCurrentUserNick(String nick) {
        return true;
    }

    /** The conversations live in memory already, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The live table of conversations, keyed by user name. */
    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with this user, made empty when there is none yet. */
    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = conversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            conversations.put(userName, conversation);
        }
        return conversation;
    }

    /** Sum of the unread counts of all conversations. */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public String getNewMessageBroadcastAction() {
        return NEW_MESSAGE_ACTION;
    }

    /** Removes the conversation with this user; false when there was none. */
    public boolean deleteConversation(String userName, boolean isGroup) {
        return conversations.remove(userName) != null;
    }

    /**
     * Stores a sent message in the conversation with its receipt and posts onSuccess, or
     * onError when the message names no receipt.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        final boolean ok = !TextUtils.isEmpty(message.to);
        if (ok) {
            getConversation(message.to).addMessage(message, false);
        }
        postOutcome(ok, callback, "message has no receipt");
    }

    /** Tells the callback the outcome on the main looper, as the SDK answers from its own thread. */
    private static void postOutcome(final boolean ok, final EMCallBack callback, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess();
                } else {
                    callback.onError(-1, error);
                }
            }
        });
    }
}
