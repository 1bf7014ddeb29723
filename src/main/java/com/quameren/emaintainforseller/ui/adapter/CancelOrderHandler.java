/*
 * Receives the server reply to a cancel request and shows a toast either way; on success it
 * updates the shared order object in place and refreshes the owning adapter, so the row redraws as
 * cancelled.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.UserorderList;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

class CancelOrderHandler extends LoadingResponseHandler {
    private final UserorderList order;
	final CancelOrderConfirmListener owner;

    CancelOrderHandler(CancelOrderConfirmListener owner, Activity activity, String message, UserorderList order) {
        super(activity, message);
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        ToastUtil.show("订单已经取消失败");
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
    	// This is the same instance held in the adapter's list, so setting "8" here makes the next
    	// getView show the cancelled labels without reloading the list.
    	order.setOrderStatus("8");
        ToastUtil.show("订单已经取消成功");
        owner.adapter.callback.onPaySuccess();
        owner.adapter.notifyDataSetChanged();
        
    }
}
