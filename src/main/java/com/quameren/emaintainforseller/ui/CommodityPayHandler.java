/*
 * Handles the repay reply for the payment screen. An offline remittance reply opens the offline
 * screen with the returned order id and "repay", then closes this one. Any other channel is parsed
 * into PayInfos and handed to activity.pay().
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.entity.PayInfos;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommodityPayHandler extends LoadingResponseHandler {

	final CommodityOrderPaymentActivity activity;
	
	CommodityPayHandler(CommodityOrderPaymentActivity activity, Activity context) {
		super(context);
		this.activity = activity;
	}

	// ================================================== Override Methods
	@Override
	protected void showToast(String text, int errorCode) {
		super.showToast(text, errorCode);
		// The paying flag is cleared on the error path as well as in onSuccess.
		this.activity.paying = false;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		this.activity.paying = false;
		
		// If payChannelKey is absent, getString throws before either branch runs, so no screen
		// change or pay() happens.
		try {
			if ("offline.remittance".equals(response.getString("payChannelKey"))) {
				CommodityOffLineActivity.start(activity, response.getString("userOrderId"), "repay");
				activity.finish();
			} else {
				// Gson parses the whole reply, re-serialised from the JSONObject.
				this.activity.payInfos = new Gson().fromJson(response.toString(), PayInfos.class);
				this.activity.pay();
			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} 
}
