package com.quameren.emaintainforseller.ui.custom;

import android.view.View;

/**
 * One page of a CustomLayoutContainer.
 */
public interface ScrollablePage {

	/**
	 * False keeps the container from switching away from this page.
	 */
	public boolean isEnabled();

	/**
	 * True when the page is scrolled to its end.
	 */
	public boolean isAtBottom();

	/**
	 * Must return the same view each time, since the container adds it once and then toggles its
	 * visibility.
	 */
	public View getView();
}
