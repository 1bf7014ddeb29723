/*
 * Reacts to the cancel-order confirmation dialog by asking the server to move the order to status
 * "8", which the adapter shows as cancelled; the reply goes to a CancelOrderHandler that reaches
 * the adapter through this listener's adapter field.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class CancelOrderConfirmListener implements DialogButtonListener {

    private final UserorderList order;
    final MyOrderAdapter adapter;

    CancelOrderConfirmListener(MyOrderAdapter adapter, UserorderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onButtonClick(int dialogButton) {
        if (dialogButton == 256) {
            // The adapter's context must be an Activity, or this cast throws ClassCastException.
            ApiService.SINGLETON.replaceOrderStatus(UserPrefs.getUserId(),
                    order.getOrderNumber(), "8",
                    new CancelOrderHandler(this, (Activity)adapter.context,"处理中...",order));

        }
    }
}
