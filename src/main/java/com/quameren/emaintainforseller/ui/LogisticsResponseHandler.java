/*
 * Decodes the logistics JSON into a CommoityExpressInfo and gives it to the activity for display.
 * This happens after the base success handling. Failures go to the base toast unchanged.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommoityExpressInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class LogisticsResponseHandler extends LoadingResponseHandler {

	final CommodityLogisticsInfoActivity activity;

	LogisticsResponseHandler(CommodityLogisticsInfoActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		super.onSuccess(statusCode, headers, json);
		CommoityExpressInfo info = (new Gson()).fromJson(json.toString(), CommoityExpressInfo.class);
		// If Gson returns null, nothing is displayed.
		if (info != null) {
			this.activity.showExpressInfo(info);
		}

	}

	@Override
	protected void showToast(String message, int statusCode) {
		super.showToast(message, statusCode);
	}
}
