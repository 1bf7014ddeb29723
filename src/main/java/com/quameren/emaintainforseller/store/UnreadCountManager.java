package com.quameren.emaintainforseller.store;

import android.text.TextUtils;

import com.quameren.emaintainforseller.api.MainThreadHandler;
import com.quameren.emaintainforseller.entity.UnReadMsg;
import com.quameren.emaintainforseller.net.ApiService;

/**
 * Asks the server for the counts of new orders and messages of the current shop and reports them
 * to the UnreadListener on the main thread.
 */
public class UnreadCountManager {

	final DataManager data;
	UnreadListener unreadListener;

	public UnreadCountManager(DataManager data) {
		this.data = data;
	}

	public void setUnreadListener(UnreadListener listener) {
		unreadListener = listener;
	}

	/**
	 * Requests the counts since the last check; does nothing without a shop account.
	 */
	public void refresh() {
		String shopAccountId = UserPrefs.getShopAccountId();
		if (TextUtils.isEmpty(shopAccountId)) {
			return;
		}
		ApiService.SINGLETON.getBaseCount(shopAccountId, data.baseCountTime, new BaseCountHandler(this));
	}

	/**
	 * Keeps the answer's lastTime for the next check and tells the listener. Feedbacks count as
	 * messages.
	 */
	void onCounts(UnReadMsg counts) {
		if (counts.getLastTime() > 0) {
			data.baseCountTime = counts.getLastTime();
		}
		MainThreadHandler.postToMainThread(new UnreadNotifyTask(this,
				counts.getOrderCount() > 0,
				counts.getMessageCount() + counts.getFeedBackCount() > 0));
	}
}
