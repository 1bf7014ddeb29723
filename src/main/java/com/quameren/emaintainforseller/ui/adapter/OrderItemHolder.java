/*
 * Caches the views of one row in the commodity order list so they are found once per inflated row.
 * These are the type, purchase time, payment status, final count and final payment texts, the
 * left, middle and right action buttons, the shopping-list button and the payment grid.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.custom.ScrollViewItemGv;

class OrderItemHolder {

    // 商品标签
    TextView typeText;
    // 商品订购日期
    TextView purchaseTimeText;
    // 支付状态
    TextView paymentStatusText;
    // 订单结算数量
    TextView finalCountText;
    // 最终付款
    TextView finalPaymentText;

    // 左边按钮
    Button leftButton;

    // 中键按钮
    Button countButton;

    // 右 按钮
    Button rightButton;

    //查看购物清单按钮
    Button lookShopButton;

    /**
     * The layout must use ScrollViewItemGv at this id, or the cast fails with a
     * ClassCastException.
     */
    ScrollViewItemGv paymentGrid;

    /**
     * Needs a view inflated from the order row layout; an id missing from it leaves that field
     * null, which fails only when the field is used.
     */
    public OrderItemHolder(View v) {
        this.typeText = (TextView) v.findViewById(R.id
                .commodity_type);
        this.purchaseTimeText = (TextView) v.findViewById(R.id
                .commodity_purchase_time);
        this.paymentStatusText = (TextView) v.findViewById(R.id
                .commodity_payment_status);
        this.lookShopButton = (Button) v.findViewById(R.id.commodity_look_shoping_lists);
        this.finalCountText = (TextView) v.findViewById(R.id.commodity_final_count);

        this.finalPaymentText = (TextView) v.findViewById(R.id.commodity_final_payment);

        //左键
        this.leftButton = (Button) v.findViewById(R.id.commodity_myorder_butleft);
        // 中键
        this.countButton = (Button) v.findViewById(R.id.commodity_myorder_butcount);
        // 右键
        this.rightButton = (Button) v.findViewById(R.id.commodity_myorder_butright);

        this.paymentGrid = (ScrollViewItemGv) v.findViewById(R.id.commodity_payment_gv);

    }
}
