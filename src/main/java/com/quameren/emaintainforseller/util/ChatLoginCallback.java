/*
 * Receives the result of the chat SDK login and mirrors it into the logged-in flag in UserPrefs. A
 * success also sets the nickname to the chat id and loads all conversations.
 */
package com.quameren.emaintainforseller.util;

import com.quameren.emaintainforseller.store.UserPrefs;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class ChatLoginCallback implements EMCallBack {

	ChatLoginCallback(ChatHelper helper) {
		this.helper = helper;
	}
	final ChatHelper helper;
	@Override
	public void onError(int errorCode, String message) {
		Logger.logError(ChatHelper.TAG, "登陆失败:" + errorCode + ", msg:" + message);
		UserPrefs.setChatLogined(false);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		Logger.logInfo(ChatHelper.TAG, "登陆成功");
		// 更新当前用户的nickname
		boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
				UserPrefs.getChatId());
		EMChatManager.getInstance().loadAllConversations();
		// A failed nickname update is only logged; the login still counts as successful.
		if (!updatenick) {
			Logger.logError(ChatHelper.TAG, "update current user nick fail");

		}

		UserPrefs.setChatLogined(true);
	}

}
