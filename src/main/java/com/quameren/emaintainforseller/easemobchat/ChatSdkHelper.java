package com.quameren.emaintainforseller.easemobchat;

import android.content.Context;

import com.easemob.chat.EMChatManager;

/**
 * Starts and ends the chat SDK for the app.
 */
public class ChatSdkHelper {

	/**
	 * Hands the chat SDK the application context; true once it is ready.
	 */
	public boolean onInit(Context context) {
		// Returns true whatever init does; no failure is reported.
		EMChatManager.init(context);
		return true;
	}

	public void logout() {
		// Goes through getInstance, so onInit must have run first.
		EMChatManager.getInstance().logout();
	}
}
