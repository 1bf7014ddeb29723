package com.quameren.emaintainforseller.ui.callback;

/**
 * list操作接口
 *
 */
public interface ItemActionListener {
	/**
	 * Both callbacks receive only the order id; the implementer decides what confirming or
	 * cancelling means.
	 */
	public void onConfirm(String orderId);

	public void onCancel(String orderId);
}
