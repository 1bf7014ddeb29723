/*
 * Callback the detail page fires with true when scrolling reaches the content end.
 */
package com.quameren.emaintainforseller.ui.custom;

public interface ScrollBottomListener {
	public void onBottomReached(boolean isBottom);
}
