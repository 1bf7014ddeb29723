/*
 * Extends the platform ScrollView so that one listener, replaced by each setScrollChangeListener
 * call, receives the new and old scroll offsets.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to its ScrollChangeListener.
 */
public class CustomLayoutScrollView extends ScrollView {

	private ScrollChangeListener scrollChangeListener;

	public CustomLayoutScrollView(Context context) {
		super(context);
	}

	public CustomLayoutScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollChangeListener(ScrollChangeListener listener) {
		scrollChangeListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The super call runs first, so the ScrollView finishes its own handling before the
		// listener is told; with no listener the scroll works as usual.
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
