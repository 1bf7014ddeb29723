/*
 * Holds the name, sales count, selling price, market price and icon views of one search result
 * row. They are found once when the row is inflated and reused when FilterAdapter recycles the
 * row.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * Desc :查询页面 商品查询 viewholder
 */

class FilterViewHolder {

    /**
     * marketPriceView also carries the strike-through paint flag that FilterAdapter adds.
     */
    TextView nameView, salesNumView, sellingPriceView, marketPriceView;
    ImageView iconView;

    public FilterViewHolder(View convertView) {
        nameView = (TextView) convertView.findViewById(R.id.commodity_filter_lv_name);
        salesNumView = (TextView) convertView.findViewById(R.id.commodity_filter_lv_salesnum);
        sellingPriceView = (TextView) convertView.findViewById(R.id.commodity_filter_selling_price);
        marketPriceView = (TextView) convertView.findViewById(R.id.commodity_filter_lv_market_price);

        iconView = (ImageView) convertView.findViewById(R.id.commodity_filter_lv_icon);
    }
}
