/*
 * Handles the reply after an order is submitted, and chooses the next step from the pay method
 * picked on the screen.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PayResponseHandler extends LoadingResponseHandler {

	final CommodityFillOrdersActivity activity;

	/**
	 * The host activity goes to the base handler. The order screen is kept for the callbacks
	 * below.
	 */
	PayResponseHandler(CommodityFillOrdersActivity activity, Activity hostActivity) {
		super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		// submitting is cleared before parsing, so another submit is possible even if a later
		// getString throws.
		activity.submitting = false;
		try {
			// For balance and offline methods, the reply's payChannelKey must match the chosen
			// method. A mismatch does nothing. Balance then goes to the result page with the
			// returned order number. Offline opens the offline screen for userOrderId in "pay"
			// mode and closes this screen.
			if (activity.payMethod.equals("balance.pay")) {
				if ("balance.pay".equals(json.getString("payChannelKey"))) {
					activity.gotoPayResult(true, json.getString("orderNumber"));
				}
			} else if (activity.payMethod.equals("offline.remittance")) {
				//线下支付
				if ("offline.remittance".equals(json.getString("payChannelKey"))) {
					CommodityOffLineActivity.start(
							activity, json.getString("userOrderId"), "pay");
					activity.finish();
				}
			} else {
				// Any other method decodes the whole reply into payInfos, which payByPayWay then
				// uses.
				activity.payInfos = new Gson().fromJson(json.toString(),
						PayInfos.class);
				activity.payByPayWay();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void showToast(String message, int statusCode) {
		// Failure also clears submitting, so the user can try again.
		activity.submitting = false;
		super.showToast(message, statusCode);
	}
}
