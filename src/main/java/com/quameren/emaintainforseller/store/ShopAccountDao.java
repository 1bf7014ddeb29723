package com.quameren.emaintainforseller.store;

import android.app.Activity;

import com.quameren.emaintainforseller.util.ChatHelper;

/**
 * Loads the data that belongs to the current shop account after an account change.
 */
public class ShopAccountDao {

	/**
	 * Logs the old chat account out, forgets it and fetches (then logs in) the chat account of
	 * the current shop.
	 */
	public void load(Activity activity) {
		ChatHelper chatHelper = new ChatHelper(activity.getApplicationContext());
		chatHelper.logoutAndClear();
		chatHelper.fetchChatAccount();
	}
}
