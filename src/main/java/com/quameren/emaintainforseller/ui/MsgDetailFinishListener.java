/*
 * Closes the message detail activity when the dialog reports button code 256 or 768; any other
 * code leaves it open.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class MsgDetailFinishListener implements DialogButtonListener {
    final MsgDetailActivity activity;

    MsgDetailFinishListener(MsgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int buttonWhat) {
        if (buttonWhat == 256 || buttonWhat == 768) {
            activity.finish();
        }
    }
}
