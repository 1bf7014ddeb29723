/*
 * Holds the name text and the clickable layout of one subcategory row, found once when the row is
 * inflated so that recycled rows skip the lookups.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * Desc :商品分类子listview 子item vieholder
 */

class ChildViewHolder {

    TextView nameView;
    RelativeLayout layout;

    public ChildViewHolder(View convertView) {
        nameView = (TextView) convertView.findViewById(R.id.commodity_classity_content_chard_name);
        layout = (RelativeLayout) convertView.findViewById(R.id.commodity_classity_content_chard_lay);
    }
}
