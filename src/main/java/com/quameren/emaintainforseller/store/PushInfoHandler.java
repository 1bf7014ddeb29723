package com.quameren.emaintainforseller.store;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quameren.emaintainforseller.entity.PushMsg;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * Parses the getPushInfo answer (an array of PushMsg). Runs without a dialog and shows no errors.
 */
class PushInfoHandler extends LoadingResponseHandler {

	final PushMessageManager owner;

	PushInfoHandler(PushMessageManager owner) {
		this.owner = owner;
		setShowError(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		List<PushMsg> messages = new Gson().fromJson(response.toString(),
				new TypeToken<List<PushMsg>>() {
				}.getType());
		if (messages != null) {
			owner.onMessages(messages);
		}
	}

	@Override
	protected void showToast(String msg, int code) {
	}
}
