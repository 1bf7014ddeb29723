package com.quameren.emaintainforseller.store;

import com.google.gson.Gson;
import com.quameren.emaintainforseller.entity.UnReadMsg;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Parses the getBaseCount answer into UnReadMsg. Runs without a dialog and shows no errors.
 */
class BaseCountHandler extends LoadingResponseHandler {

	final UnreadCountManager owner;

	BaseCountHandler(UnreadCountManager owner) {
		this.owner = owner;
		setShowError(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		UnReadMsg counts = new Gson().fromJson(response.toString(), UnReadMsg.class);
		if (counts != null) {
			owner.onCounts(counts);
		}
	}

	@Override
	protected void showToast(String msg, int code) {
	}
}
