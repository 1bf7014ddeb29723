package com.quameren.emaintainforseller.store;

/**
 * Reports the unread flags to the UnreadCountManager's listener, if any.
 */
class UnreadNotifyTask implements Runnable {

	final UnreadCountManager owner;
	private final boolean hasOrders;
	private final boolean hasMessages;

	UnreadNotifyTask(UnreadCountManager owner, boolean hasOrders, boolean hasMessages) {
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
