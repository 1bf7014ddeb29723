/*
 * Reacts to the receipt confirmation dialog: for button code 256 it asks the server to set the
 * order to status "6", which the adapter shows as completed, and passes the reply to an
 * OrderCompleteHandler with a loading message.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;

class ReceiveConfirmListener implements DialogButtonListener {

    private final UserorderList order;
    final MyOrderAdapter adapter;

    ReceiveConfirmListener(MyOrderAdapter adapter, UserorderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onButtonClick(int dialogButton) {
        if (dialogButton == 256) {
            ApiService.SINGLETON.replaceOrderStatus(UserPrefs.getUserId(),
                    order.getOrderNumber(), "6",
                    new OrderCompleteHandler(this, (Activity)adapter.context,"处理中...",order));

        }
    }


}
