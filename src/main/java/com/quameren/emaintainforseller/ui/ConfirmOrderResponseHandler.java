package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finishes the details screen only when the server result is "1".
 */
class ConfirmOrderResponseHandler extends LoadingResponseHandler {

	ConfirmOrderResponseHandler(ConfirmOrderListener confirmListener, Activity activity, String message) {
		super(activity, message);
		this.confirmListener = confirmListener;
	}
	
	final ConfirmOrderListener confirmListener;

	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // super.onSuccess is not called here, and JSON errors are only logged.
        try {
			if("1".equals(response.getString("result"))){
				confirmListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
