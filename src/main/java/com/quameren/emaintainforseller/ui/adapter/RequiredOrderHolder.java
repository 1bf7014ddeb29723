package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class RequiredOrderHolder {

	RequiredOrderAdapter owner;

	TextView dateView;
	TextView typeView;
	TextView ownerView;
	TextView distanceView;
	TextView unreadTipView;

	/**
	 * Finds the row views once per inflated row and keeps a reference back to the owning adapter.
	 */
	public RequiredOrderHolder(RequiredOrderAdapter owner, View v) {
		this.owner = owner;
		dateView = (TextView) v.findViewById(R.id.order_date);
		typeView = (TextView) v.findViewById(R.id.order_type);
		ownerView = (TextView) v.findViewById(R.id.order_owner);
		distanceView = (TextView) v.findViewById(R.id.distance);
		unreadTipView = (TextView) v.findViewById(R.id.new_msgtip);
	}
}
