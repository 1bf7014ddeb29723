/*
 * Base click listener for the order screen that drops rapid repeat clicks. Subclasses override
 * onSafeClick. onClick forwards to it only when enough time has passed since the last click it
 * accepted.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {

	final CommodityFillOrdersActivity activity;
	private long lastClickTime;

	public ThrottledClickListener(CommodityFillOrdersActivity activity) {
		this.activity = activity;
		this.lastClickTime = 0L;
	}

	public void onSafeClick(View view) {
	}

	// ignores clicks that follow the last accepted one within 1.5 seconds
	@Override
	public void onClick(View view) {
		long now = Calendar.getInstance().getTimeInMillis();
		// The gap must be strictly over 1500 ms. The first click always passes because
		// lastClickTime starts at 0. Example: clicks at t, t+1000 and t+1600 give accept, drop,
		// accept. A dropped click does not restart the wait.
		if(now - this.lastClickTime > 1500L) {
			this.lastClickTime = now;
			this.onSafeClick(view);
		}

	}
}
