package com.quameren.emaintainforseller.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 selects the home tab, unless the activity was opened from a chat message.
 */
class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!activity.fromChatMsg) {
                    activity.idCodeRadio.setChecked(true);
                }
                break;
        }
    }
}
