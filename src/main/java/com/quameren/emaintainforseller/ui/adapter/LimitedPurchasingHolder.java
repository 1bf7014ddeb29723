package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class LimitedPurchasingHolder {

	TextView nameView;
	TextView salesNumView;
	TextView sellingPriceView;
	TextView marketPriceView;
	ImageView imageView;

	/**
	 * Finds the row views once. The ids belong to the commodity filter row layout this adapter
	 * inflates.
	 */
	public LimitedPurchasingHolder(View v) {
		nameView = (TextView) v.findViewById(R.id.commodity_filter_lv_name);
		salesNumView = (TextView) v.findViewById(R.id.commodity_filter_lv_salesnum);
		sellingPriceView = (TextView) v.findViewById(R.id.commodity_filter_selling_price);
		marketPriceView = (TextView) v.findViewById(R.id.commodity_filter_lv_market_price);
		imageView = (ImageView) v.findViewById(R.id.commodity_filter_lv_icon);
	}
}
