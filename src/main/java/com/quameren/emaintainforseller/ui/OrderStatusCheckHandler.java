/*
 * Checks the order status before paying from the details screen. An orderStatus of "1" opens the
 * payment screen; any other value shows an error asking the user to refresh because the order
 * changed. A missing field is only logged.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCheckHandler extends LoadingResponseHandler {
	
	final CommodityOrderDetailsActivity activity;

	OrderStatusCheckHandler(CommodityOrderDetailsActivity activity) {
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
				// The order number comes from the loaded orderDetail, not from the reply.
				CommodityOrderPaymentActivity.start(activity, activity.orderDetail.getOrderNumber());
			}else{
				activity.showError("订单状态已变更请刷新页面");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
