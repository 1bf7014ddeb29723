package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.quameren.emaintainforseller.R;

/**
 * One SKU group of the SKU dialog: the group name above a grid of its options.
 */
public class SkuGroupView extends LinearLayout {

	public SkuGroupView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// Inflates sku_group_view into this layout, so its children stack vertically.
		View.inflate(context, R.layout.sku_group_view, this);
	}
}
