/*
 * Holds the child views of one cart row, looked up once when the row is inflated, so rebinding a
 * recycled row skips findViewById. The adapter fills these views in getView. The quantity listener
 * uses the editor to read the bound item and updates the stock hint.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.custom.CommdityDetailseditEditText;

class CommodityShoppingCartViewHolder {

    final CommodityShoppingCartAdapter adapter;

    CheckBox checkBox;
    ImageView picture;
    TextView name;
    TextView backPrice;
    TextView stockHint;
    /**
     * The editor's tag holds the bound item, which is set in getView.
     */
    CommdityDetailseditEditText numberEdit;
    ImageView typeIcon;

    public CommodityShoppingCartViewHolder(CommodityShoppingCartAdapter adapter, View view) {
        this.adapter = adapter;
        checkBox = (CheckBox) view.findViewById(R.id.lv_item_commodity_shoping_cart_rb);
        picture = (ImageView) view.findViewById(R.id.lv_item_commodity_shoping_cart_iv);
        name = (TextView) view.findViewById(R.id.lv_item_commodity_shoping_cart_name);
        stockHint = (TextView) view.findViewById(R.id.lv_item_commodity_shoping_cart_show);
        backPrice = (TextView) view.findViewById(R.id.lv_item_commodity_shoping_cart_backPrice);
        numberEdit = (CommdityDetailseditEditText) view.findViewById(R.id.lv_item_commodity_shoping_cart_et);
        typeIcon = (ImageView) view.findViewById(R.id.lv_item_commodity_shoping_cart_type);
    }

}
