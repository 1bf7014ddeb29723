/*
 * Handles the reply to the cancel request. The loading message passed in is shown while the
 * request runs, and the order details activity is finished when the reply's result field is "1".
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderResponseHandler extends LoadingResponseHandler {

	CancelOrderResponseHandler(CancelOrderConfirmListener cancelListener, Activity activity, String message) {
		super(activity, message);
		this.cancelListener = cancelListener;
	}
	
	final CancelOrderConfirmListener cancelListener;

	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
			// Any other result leaves the screen open. A missing result field throws in getString,
			// so it lands in the catch and is only logged.
			if("1".equals(response.getString("result"))){
				cancelListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
