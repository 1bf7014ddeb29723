/*
 * Holds the attribute-name and value views of one specification row, found once when the row is
 * inflated.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class CommoditySpecHolder {

    /**
     * 属性名
     */
    TextView attributeNameText;

    /**
     * 属性值 （输入框值）
     */
    TextView optionNameText;

    private View rootView;

    /**
     * Needs a view from the specification row layout; an id missing from it leaves its field null.
     */
    public CommoditySpecHolder(View view) {
        this.attributeNameText = (TextView)view.findViewById(R.id
                .commodity_extended_AttributeName);
        this.optionNameText = (TextView)view.findViewById(R.id.commodity_extended_optionName);
        this.rootView = view.findViewById(R.id.commodity_extended_view);
    }

}
