/*
 * Stand-in: Getui push SDK's PushManager. There is no push service: registration does
 * nothing, and tests send the push intents straight to the app's receiver. Receipts
 * (sendFeedbackMessage) are checked as the SDK documents them and kept for the tests to read.
 */
package com.igexin.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbacks = new ArrayList<String>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /**
     * Sends a receipt for a received message: false when taskId or messageId is empty or the
     * actionId is outside 90001-90999 (60001-60999 for vendor channels).
     */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        boolean inRange = (actionId >= 90001 && actionId <= 90999) || (actionId >= 60001 && actionId <= 60999);
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId) || !inRange) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    /** For tests: the receipts sent so far as "taskId/messageId/actionId", oldest first. */
    public synchronized List<String> takeFeedbacks() {
        List<String> sent = new ArrayList<String>(feedbacks);
        feedbacks.clear();
        return sent;
    }
}
