package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class ProvinceHolder {

	TextView nameView;

	public ProvinceHolder(View v) {
		// Same id as the city and county rows, which inflate this layout too.
		nameView = (TextView) v.findViewById(R.id.city_name);
	}
}
