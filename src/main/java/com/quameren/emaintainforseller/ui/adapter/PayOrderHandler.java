/*
 * Handles the server's reply to a pre-payment status check: the payment screen opens only when the
 * reported status is still "1"; otherwise the adapter shows a notice asking for a refresh.
 */
package com.quameren.emaintainforseller.ui.adapter;

import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.ui.CommodityOrderPaymentActivity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayOrderHandler extends LoadingResponseHandler {
    private final UserorderList order;
    final MyOrderAdapter adapter;

    PayOrderHandler(MyOrderAdapter adapter, UserorderList order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    protected void showToast(String msg, int code) {
        super.showToast(msg, code);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // A reply without an "orderStatus" string throws JSONException, which is only printed,
            // so no screen or dialog appears.
            String orderStatus = response.getString("orderStatus");
			if ("1".equals(orderStatus)) {
				CommodityOrderPaymentActivity.start(adapter.mContext, order.getOrderNumber());
			} else {
				adapter.showMessageDialog("订单状态已变更请刷新页面");
			}
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
