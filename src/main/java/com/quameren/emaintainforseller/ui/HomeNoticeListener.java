/*
 * Turns unread-state changes into dots on the home tabs. An unread order shows the order dot
 * unless the order tab is already checked, and an unread message shows the user-center dot unless
 * that tab is checked.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.store.UnreadListener;
import com.quameren.emaintainforseller.util.Logger;

class HomeNoticeListener implements UnreadListener {

    final HomeActivity homeActivity;

    HomeNoticeListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onOrderUnreadChanged(boolean hasUnreadMsg) {
        // A false value is ignored here, so a dot that has been shown stays until something else
        // hides it.
        if (hasUnreadMsg) {
            Logger.logDebug("HomeActivity", "has new order");
            if (!homeActivity.isOrderChecked()) {
                homeActivity.newOrderMsgTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMessageUnreadChanged(boolean hasUnreadMsg) {
        if (hasUnreadMsg) {
            Logger.logDebug("HomeActivity", "has new message");
            if (!homeActivity.isUserCenterChecked()) {
                homeActivity.userCenterMsgTip.setVisibility(View.VISIBLE);
            }
        }
    }
}
