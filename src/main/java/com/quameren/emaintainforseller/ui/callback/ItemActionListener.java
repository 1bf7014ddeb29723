package com.quameren.emaintainforseller.ui.callback;

/**
 * list操作接口
 *
 */
public interface ItemActionListener {
	/**
	 * Both callbacks receive a list's total count for the tab labels.
	 */
	public void setLootCount(String num);

	public void setAnswerCount(String num);
}
