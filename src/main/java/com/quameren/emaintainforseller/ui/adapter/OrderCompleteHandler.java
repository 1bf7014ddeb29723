/*
 * Finishes a receive confirmation: on success it marks the order with status "6", shows a toast,
 * asks the adapter's callback to refresh and redraws the list.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class OrderCompleteHandler extends LoadingResponseHandler {

    final ReceiveConfirmListener owner;

    private final UserorderList order;

    OrderCompleteHandler(ReceiveConfirmListener owner, Activity context, String msg, UserorderList order){
        super(context, msg);
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
        order.setOrderStatus("6");
        ToastUtil.show("订单已经完成收货");
        // Reaches the adapter through the ReceiveConfirmListener that created this handler.
        owner.adapter.callback.onRefresh();
        owner.adapter.notifyDataSetChanged();
    }
}
