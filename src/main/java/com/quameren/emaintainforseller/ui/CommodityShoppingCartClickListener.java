/*
 * Handles the cart screen's top-level buttons: delete, back and the select-all toggle.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.StatisticsUtils;

class CommodityShoppingCartClickListener implements View.OnClickListener {
    final CommodityShoppingCartActivity activity;

    CommodityShoppingCartClickListener(CommodityShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.commodity_shopping_cart_delect:
            StatisticsUtils.onEvent(activity.getBaseContext(), "CartDelete");
            // The delete click is logged as a statistics event first. With nothing selected, only
            // a "please choose goods first" toast appears; otherwise the activity's delete dialog
            // opens.
            if (activity.selectedItems.size() == 0) {
                ToastUtil.show("请先选择商品");
            } else {
                activity.showDeleteDialog();
            }
            break;
        case R.id.commodity_shopping_cart_back:
            activity.finish();
            break;
        // The activity owns the select-all state and does the toggling.
        case R.id.comodity_shoping_radiobt:
            activity.toggleSelectAll();
        }
    }
}
