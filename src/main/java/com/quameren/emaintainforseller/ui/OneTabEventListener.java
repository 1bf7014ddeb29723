package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

/**
 * Same as the home dialog, but the ok button also clears the refresh flag.
 */
class OneTabEventListener implements DialogButtonListener {
    final OneTabHomeActivity activity;
    OneTabEventListener(OneTabHomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onButtonClick(int buttonWhat) {
        if (buttonWhat == 256) {
            UserPrefs.setRefreshFlag(false);
            EMaintainForSellerApp.getInstance().quitApp();
        }
    }
}
