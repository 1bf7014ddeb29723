/*
 * Answers a dialog button press for the cart activity: button code 256 runs deleteSelected, and
 * any other code is ignored.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class CommodityShoppingCartCallback implements DialogButtonListener {

    final CommodityShoppingCartActivity activity;

    CommodityShoppingCartCallback(CommodityShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int button) {
        switch (button) {
            case 256:
                activity.deleteSelected();
                break;
        }
    }
}
