package com.quameren.emaintainforseller.store;

/**
 * Reports the unread flags to the CacheManager's listener, if any.
 */
class UnreadNotifyTask implements Runnable {

	final CacheManager owner;
	private final boolean hasOrders;
	private final boolean hasMessages;

	UnreadNotifyTask(CacheManager owner, boolean hasOrders, boolean hasMessages) {
		this.owner = owner;
		this.hasOrders = hasOrders;
		this.hasMessages = hasMessages;
	}

	@Override
	public void run() {
		UnreadListener listener = owner.unreadListener;
		if (listener != null) {
			listener.onOrderUnreadChanged(hasOrders);
			listener.onMessageUnreadChanged(hasMessages);
		}
	}
}
