package com.quameren.emaintainforseller.ui.adapter;

public interface Refreshable {

	/**
	 * Reloads the implementer's content. What gets reloaded is up to each implementation.
	 */
	public void refresh();
}
