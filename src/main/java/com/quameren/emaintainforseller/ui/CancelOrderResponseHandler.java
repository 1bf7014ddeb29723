package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the details screen only when the result is "1"; any other result leaves the screen open.
 */
class CancelOrderResponseHandler extends LoadingResponseHandler {
	
	CancelOrderResponseHandler(CancelOrderConfirmListener cancelListener, Activity activity, String message) {
		super(activity, message);
		this.cancelListener = cancelListener;
	}
	
	final CancelOrderConfirmListener cancelListener;

	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // This override skips super.onSuccess, unlike the other handlers here.
        try {
			if("1".equals(response.getString("result"))){
				cancelListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
