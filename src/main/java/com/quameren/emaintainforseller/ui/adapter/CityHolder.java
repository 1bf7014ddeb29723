package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class CityHolder {

    TextView nameView;

    public CityHolder(View v) {
        // Shares the city_name id with the province and county rows.
        nameView = (TextView) v.findViewById(R.id.city_name);
    }
}
