/*
 * Handles the status check behind the repay button on the pay results screen. An orderStatus of
 * "1" opens the payment screen for activity.orderNumber and closes this screen. Any other value
 * shows an error dialog saying the order status changed, and a missing orderStatus is only logged.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayResultOrderStatusHandler extends LoadingResponseHandler {

	final CommodityPayResultsActivity activity;
	
	PayResultOrderStatusHandler(CommodityPayResultsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void showToast(String text,int errorCode){
		super.showToast(text, errorCode);
	}
	@Override
	public void onSuccess(int statusCode, Header[] headers,JSONObject response) {
		super.onSuccess(statusCode, headers,response);
		
		try {
			if("1".equals(response.getString("orderStatus"))){
				CommodityOrderPaymentActivity.start(activity, activity.orderNumber);
				activity.finish();
			}else{
				activity.showErrorDialog("订单状态已变更请刷新页面");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
