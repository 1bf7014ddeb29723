/*
 * Submit-button handler for the order-filling page that does its work in ThrottledClickListener's
 * onSafeClick. Each such click is logged as a statistics event. The order is submitted only if the
 * activity reports the consignee section as shown; otherwise a toast asks for consignee details.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.util.StatisticsUtils;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;

class CommodityFillOrdersSubmitListener extends ThrottledClickListener {
    final CommodityFillOrdersActivity activity;

    CommodityFillOrdersSubmitListener(CommodityFillOrdersActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        super.onSafeClick(v);
        StatisticsUtils.logEvent(activity.getBaseContext(), "OrderPageSubmitOrder");
        if (activity.isConsigneeMapShown()) {
            activity.submitOrder();
        } else {
            ToastUtil.show("请填写收货人信息");
        }
    }
}
