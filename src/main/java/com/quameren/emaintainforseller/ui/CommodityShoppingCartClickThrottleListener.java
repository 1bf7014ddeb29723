/*
 * Base for click listeners that drop rapid repeat taps: subclasses override onThrottledClick,
 * which runs only when more than 1.5 seconds have passed since the last accepted click.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import java.util.Calendar;

public abstract class CommodityShoppingCartClickThrottleListener implements View.OnClickListener {

    private long lastClickTime;

    public CommodityShoppingCartClickThrottleListener(CommodityShoppingCartActivity activity) {
        this.lastClickTime = 0;
    }

    public void onThrottledClick(View view) {
    }

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // ignore clicks that follow the previous one within 1.5 seconds
        if (currentTime - lastClickTime > 1500) {
            // The window counts from the last accepted click, and the first click always passes
            // because the time starts at 0. For example, clicks at t, t+1000 and t+1600 run at t
            // and at t+1600.
            lastClickTime = currentTime;
            onThrottledClick(view);
        }
    }
}
