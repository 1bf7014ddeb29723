/*
 * Handles the chat-account reply: on success it stores the username and password and logs in, and
 * on failure it schedules another fetch five seconds later.
 */
package com.quameren.emaintainforseller.util;

import com.quameren.emaintainforseller.entity.ChatInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class ChatIdResponseHandler extends LoadingResponseHandler{

	ChatIdResponseHandler(ChatHelper helper){
		this.helper = helper;
	}
	final ChatHelper helper;
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject resp) {
		ChatInfo chatInfo = new Gson().fromJson(resp.toString(),
				ChatInfo.class);
		UserPrefs.saveChatAccount(chatInfo.getUsername(),
				chatInfo.getPassword());
		// Cancels any pending retry so that no extra fetch runs after this login.
		helper.handler.removeMessages(0);
		helper.loginIm();
	}
	
	@Override
	protected void showToast(String errorMsg, int errorCode) {
		// Shows no toast; the retry repeats every 5000 ms for as long as fetches fail and the
		// credentials stay empty.
		Logger.logError(ChatHelper.TAG, "get chat id failed, wait 5s");
		helper.handler.sendEmptyMessageDelayed(0, 5000L);
	}

}
