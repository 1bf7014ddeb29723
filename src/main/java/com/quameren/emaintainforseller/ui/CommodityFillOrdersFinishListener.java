/*
 * Dialog button callback that closes CommodityFillOrdersActivity only when button code 256 is
 * reported; any other code leaves the page open.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class CommodityFillOrdersFinishListener implements DialogButtonListener {

    final CommodityFillOrdersActivity activity;

    CommodityFillOrdersFinishListener(CommodityFillOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int button) {
        if (button == 256) {
            activity.finish();
        }
    }

}
