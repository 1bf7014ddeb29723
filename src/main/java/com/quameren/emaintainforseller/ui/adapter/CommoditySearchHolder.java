/*
 * Caches the five child views of one commodity search row so that getView looks them up once per
 * inflated row rather than on every bind.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class CommoditySearchHolder {

    TextView nameText;
    TextView marketPriceText;
    TextView sellingPriceText;
    TextView salesNumText;
    ImageView iconView;


    /**
     * Expects a view inflated from the search row layout; an id missing from it leaves that field
     * null.
     */
    public CommoditySearchHolder(View view) {
        this.nameText = (TextView) view
                .findViewById(R.id.commodity_filter_lv_name);
        this.salesNumText = (TextView) view
                .findViewById(R.id.commodity_filter_lv_salesnum);
        this.sellingPriceText = (TextView) view
                .findViewById(R.id.commodity_filter_selling_price);
        this.marketPriceText = (TextView) view
                .findViewById(R.id.commodity_filter_lv_market_price);
        this.iconView = (ImageView) view
                .findViewById(R.id.commodity_filter_lv_icon);
    }
}
