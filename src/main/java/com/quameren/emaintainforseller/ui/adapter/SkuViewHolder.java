/*
 * Holds the single TextView that serves as the option button of one SKU row, found once when the
 * row is inflated.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * Desc : SKU 商品详情页面使用的dialog 中 viewholder
 */

class SkuViewHolder {

    TextView nameView;

    public SkuViewHolder(View convertView) {

        nameView = (TextView) convertView.findViewById(R.id.commodity_detail_sku_dailog_item_name_bt);
    }
}
