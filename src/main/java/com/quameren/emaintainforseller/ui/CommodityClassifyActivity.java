/*
 * Commodity category screen. Its CommodityClassifyLayout is built in code in initLayout during
 * BaseActivity.onCreate. On restart it reloads the cart icon, and each resume logs a statistics
 * event.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;

import com.quameren.emaintainforseller.util.CartIconLoader;
import com.quameren.emaintainforseller.util.StatisticsUtils;

/**
 * 商品分类
 */
public class CommodityClassifyActivity extends BaseActivity {

    public CommodityClassifyLayout classifyView;

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {
        classifyView = new CommodityClassifyLayout(this, this);
        this.setContentView(classifyView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The layout may lack a cart icon view, so the icon is reloaded only when there is one.
        if (classifyView.commodityClasifyShoppingCart != null) {
            CartIconLoader.loadCartIcon(classifyView.commodityClasifyShoppingCart);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onEvent(this.getBaseContext(), "ClassificationList");
    }
}
