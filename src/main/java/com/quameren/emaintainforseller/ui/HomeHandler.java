package com.quameren.emaintainforseller.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 selects the home tab; opened from a chat message, it shows the customer requests.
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
                } else {
                    activity.showFragment("LOOT_ORDER_FRAGMENT_FLAG");
                }
                break;
        }
    }
}
