/*
 * Handles the reply to submitting offline fill-in information. It closes the screen only when the
 * JSON status field equals "1".
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FillOffLineResponseHandler extends LoadingResponseHandler {
	
	final CommodityFillOffLineActivity activity;
	
	FillOffLineResponseHandler(CommodityFillOffLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		try {
			// Any other status leaves the screen open. So does a missing status key, whose
			// JSONException is only printed. Errors still go to the base showToast.
			if("1".equals(response.getString("status"))){
				activity.finish();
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
