/*
 * Message 0 calls fetchChatAccount, which drives the delayed chat-account retry; other codes are
 * ignored.
 */
package com.quameren.emaintainforseller.util;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {

	ChatHandler(ChatHelper helper) {
		this.helper = helper;
	}

	final ChatHelper helper;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			helper.fetchChatAccount();
			break;
		}
	}

}
