/*
 * Stand-in: Getui push SDK's PushManager. There is no push service: registration does
 * nothing, and tests send the push intents straight to the app's receiver.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    /** Nothing to report the receipt to: always accepted. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
