/*
 * Holds the description and time TextViews of one tracking-step row, found once when the row is
 * inflated.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * Desc : 销售连 物流cart holder
 */

class LogisticsViewHolder {
    TextView contextView, timeView;

    public LogisticsViewHolder(View convertView) {
        contextView = (TextView) convertView.findViewById(R.id.commodity_logistics_context);
        timeView = (TextView) convertView.findViewById(R.id.commodity_logistics_time);
    }
}
