/*
 * Callback with one method that receives four int values describing a scroll change.
 */
package com.quameren.emaintainforseller.ui.custom;

public interface ScrollChangeListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);
}
