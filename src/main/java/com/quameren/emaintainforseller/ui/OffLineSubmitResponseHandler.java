/*
 * Handles the reply to an offline-payment submission. It runs after the base success handling.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OffLineSubmitResponseHandler extends LoadingResponseHandler {

	final CommodityOffLineActivity activity;

	OffLineSubmitResponseHandler(CommodityOffLineActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		super.onSuccess(statusCode, headers, json);

		try {
			// Only a "status" of "1" opens my orders with "0" and closes this screen. Any other
			// status leaves the screen open. A missing key throws JSONException, which is printed
			// and otherwise ignored.
			if("1".equals(json.getString("status"))) {
				//跳到我的订单
				CommodityMyOrdersActivity.start(this.activity, "0");
				this.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void showToast(String message, int statusCode) {
		super.showToast(message, statusCode);
	}
}
