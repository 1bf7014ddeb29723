/*
 * Handles the cart's buy button through the 1.5-second click throttle, and logs a statistics event
 * on every accepted click.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.util.StatisticsUtils;

class CartBuyClickListener extends CommodityShoppingCartClickThrottleListener {
    final CommodityShoppingCartActivity activity;

    CartBuyClickListener(CommodityShoppingCartActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        StatisticsUtils.onEvent(activity.getBaseContext(), "CartBuy");
        // With nothing selected, the click is only counted and no cart sync starts.
        if (activity.selectedItems.size() != 0) {
            activity.syncCart(activity.selectedItems);
        }
    }
}
