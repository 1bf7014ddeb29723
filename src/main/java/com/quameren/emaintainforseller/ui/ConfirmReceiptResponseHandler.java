package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the details screen only when the result is "1"; any other result leaves the screen open.
 */
class ConfirmReceiptResponseHandler extends LoadingResponseHandler {
	
	ConfirmReceiptResponseHandler(ConfirmReceiptListener receiptListener, Activity activity, String message) {
		super(activity, message);
		this.receiptListener = receiptListener;
	}
	
	final ConfirmReceiptListener receiptListener;

	@Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // This override skips super.onSuccess, unlike the other handlers here.
        try {
			if("1".equals(response.getString("result"))){
				receiptListener.activity.finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
