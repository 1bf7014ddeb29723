/*
 * Reacts to the refresh notice shown after a status change: button code 256 makes the adapter's
 * callback run onCancel and then redraws the list.
 */
package com.quameren.emaintainforseller.ui.adapter;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class ServiceNoticeListener implements DialogButtonListener {
    final MyOrderAdapter adapter;

    ServiceNoticeListener(MyOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == 256) {
            adapter.callback.onCancel();
            adapter.notifyDataSetChanged();
        }
    }
}
