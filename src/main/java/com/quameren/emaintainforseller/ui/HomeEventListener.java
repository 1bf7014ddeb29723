package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

/**
 * Button 256 also quits the app. Every button closes all running activities.
 */
class HomeEventListener implements DialogButtonListener {
    final HomeActivity homeActivity;
    HomeEventListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
    @Override
    public void onButtonClick(int buttonWhat) {
        if (buttonWhat == 256) {
            EMaintainForSellerApp.getInstance().quitApp();
        }
        EMaintainForSellerApp.getInstance().finishAllRunningActivities();
    }
}
