package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures to the full height of its rows, so it can sit inside a ScrollView.
 */
public class ScrollViewItemLv extends ListView {

	public ScrollViewItemLv(Context context) {
		super(context);
	}

	public ScrollViewItemLv(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes the list measure all rows. The value is shifted right by
		// 2 because MeasureSpec keeps the mode in the top two bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
