/*
 * Reacts to a change in a cart row's quantity: it stores the new count on the item bound to the
 * row's editor, updates the stock hint and recomputes the cart totals.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.entity.CommodityShoppingCartInfo;
import com.quameren.emaintainforseller.ui.custom.NumberChangeListener;

class CommodityShoppingCartNumChangeListener implements NumberChangeListener {
    final CommodityShoppingCartAdapter adapter;
    private final CommodityShoppingCartViewHolder holder;

    CommodityShoppingCartNumChangeListener(CommodityShoppingCartAdapter adapter,
            CommodityShoppingCartViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onNumberChanged(int number) {
        // The total is reset here and rebuilt by refreshTotal at the end.
        adapter.activity.totalPrice = 0;
        CommodityShoppingCartInfo current = (CommodityShoppingCartInfo) holder.numberEdit
                .getTag();
        // Example: stock 5 with number 5 shows "仅剩5件" and stores "5", while number 3 hides the
        // hint; stock 0 stores "1" and shows "无货" whatever number was entered.
        if (number >= current.getMaximum()) {
            if (current.getMaximum() <= 0) {// 没有货，显示无货表示
                number = 1;
                holder.stockHint.setVisibility(View.VISIBLE);
                holder.stockHint.setText("无货");
            } else {
                holder.stockHint.setVisibility(View.VISIBLE);
                holder.stockHint.setText("仅剩" + current.getMaximum() + "件");
            }

            current.setSkuNum(number + "");
        } else {
            holder.stockHint.setVisibility(View.INVISIBLE);
            current.setSkuNum(number + "");
        }
        adapter.refreshTotal();
    }
}
