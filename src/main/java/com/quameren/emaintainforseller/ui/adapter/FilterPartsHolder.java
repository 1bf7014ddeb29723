package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 *
 * @className: FilterPartsHolder
 * @description: 配件分类
 *
 */
class FilterPartsHolder {

    TextView nameView;

    /**
     * Finds the name view of a part category cell once.
     */
    public FilterPartsHolder(View v) {
        nameView = (TextView) v.findViewById(R.id.gv_item_filter_name_tv);
    }
}
