package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 *
 * @ClassName: CartGoodsHolder
 * @Description: 结算支付页面Holder
 *
 */
class CartGoodsHolder {

    TextView nameView;
    TextView priceView;
    TextView numView;
    ImageView iconView;
    ImageView tagIconView;

    /**
     * Finds the row views once so recycled rows can be rebound without repeated lookups.
     */
    public CartGoodsHolder(View v) {
        nameView = (TextView) v.findViewById(R.id.list_of_goods_name);
        priceView = (TextView) v.findViewById(R.id.list_of_goods_price);
        numView = (TextView) v.findViewById(R.id.list_of_goods_nub);
        iconView = (ImageView) v.findViewById(R.id.list_of_goods_item_icon);
        tagIconView = (ImageView) v.findViewById(R.id.list_of_goods_item_zhuanxiang);
    }
}
