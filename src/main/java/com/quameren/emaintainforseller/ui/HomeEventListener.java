/*
 * Handles the buttons of the home screen dialog through the application singleton; 256 is the only
 * code checked, so any other button leaves the app running.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

/**
 * The ok button (256) quits the app; cancel only closes the dialog.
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
    }
}
