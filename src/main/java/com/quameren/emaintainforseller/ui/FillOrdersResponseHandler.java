/*
 * Handles the reply to a buy-now request from the details screen. When the JSON result field
 * equals "1", it opens the fill-orders screen with the argument "2" and null.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FillOrdersResponseHandler extends LoadingResponseHandler {
	
	final CommodityDetailsActivity activity;
	
	FillOrdersResponseHandler(CommodityDetailsActivity activity, Activity hostActivity) {
        super(hostActivity);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// Any other result, or a missing key whose exception is only printed, leaves the
			// details screen as it is. The base handler still shows failure toasts.
			if("1".equals(response.getString("result"))){
				CommodityFillOrdersActivity.launch(activity, "2", null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void showToast(String description, int code) {
		super.showToast(description, code);
	}
}
