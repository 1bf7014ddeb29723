package com.quameren.emaintainforseller.store;

/**
 * Told whether there are new orders or new messages since the last check.
 */
public interface UnreadListener {

	void onOrderUnreadChanged(boolean hasUnreadMsg);

	void onMessageUnreadChanged(boolean hasUnreadMsg);
}
