/*
 * Handles taps on a cart row. The checkbox adds the item to the activity's selection or removes
 * it, then refreshes the totals. The picture and name open the item's details with its SKU.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;

class CommodityShoppingCartItemClickListener implements View.OnClickListener {

    final CommodityShoppingCartAdapter adapter;

    CommodityShoppingCartItemClickListener(CommodityShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row position set in the adapter's getView, so the item is the one bound
        // to that row now.
        int index = (Integer) v.getTag();
        CommodityShoppingCartInfo item = adapter.getItems().get(index);
        switch (v.getId()) {
        case R.id.lv_item_commodity_shoping_cart_rb:
            // The checkbox has already toggled when onClick runs, so isChecked gives the new
            // state; the item's flag is kept in step so the row rebinds correctly.
            if (((CompoundButton) v).isChecked()) {
                item.setIscheck(true);
                adapter.activity.selectedItems.add(item);
            } else {
                adapter.activity.selectedItems.remove(item);
                item.setIscheck(false);
            }
            adapter.refreshTotal();
            break;
        case R.id.lv_item_commodity_shoping_cart_iv: // 商品图片
        case R.id.lv_item_commodity_shoping_cart_name: // 商品名字
            CommodityDetailsActivity.start(adapter.context, item.getCommodityId(), item.getSkuId());
            break;
        }
    }
}
