/*
 * Lists a product's SKU options as selectable buttons. The constructor stores the items,
 * preselects the entry whose id matches skuId and records that entry's stock maximum. Each bind
 * styles a button by whether its row is selected and whether its stock is above zero. A one-way
 * flag changes how a selected out-of-stock row looks.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.SkuList;

import java.util.List;

/**
 * Desc : SKU 的 适配器
 */

public class SkuAdapter extends BaseListAdapter<SkuList> {

    /**
     * -1 means nothing is selected, so no row matches it in bindItem.
     */
    private int selectedPosition = -1;
    /**
     * Stock maximum of the preselected SKU; it stays 1 when no SKU matches skuId.
     */
    private int selectedMaximum = 1;
    /**
     * Starts true and turns false once a selected row with stock is bound; it never turns back.
     */
    private boolean defaultEnabled = true;//判断列表是否选择
    private String skuId;

    public SkuAdapter(Context context, String skuId, List<SkuList> skus) {
        super(context);
        this.skuId = skuId;
        addItems(skus);
        selectBySkuId(skus);
    }

    public void selectBySkuId(List<SkuList> skus) {

        // An empty or null skuId selects nothing. If several SKUs share the id, the last one wins.
        if (!TextUtils.isEmpty(skuId)) {
            for (int i = 0; i < skus.size(); i++) {
                if (skuId.equals(skus.get(i).getSkuId())) {
                    setSelectedPosition(i);
                    selectedMaximum = skus.get(i).getMaximum();
                }
            }
        }

    }

    public int getSelectedMaximum() {
        return selectedMaximum;
    }

    /**
     * Only stores the position; rows are restyled only after a redraw is requested separately.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkuViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gv_item_commodity_detail_sku_dailog_item, null);
            holder = new SkuViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {

            holder = (SkuViewHolder) convertView.getTag();
        }

        bindItem(position, holder.nameView);
        return convertView;
    }

    private void bindItem(int position, TextView textView) {

        SkuList sku = getItems().get(position);
        textView.setText(sku.getOptionNames());

        if (selectedPosition == position) {
            // Example: a preselected SKU with maximum 0, bound before any in-stock selection,
            // shows as selected in colFFFFFF. Once an in-stock selected row has been bound, the
            // same row shows as disabled in colDBDEE8.
            if (Integer.valueOf(sku.getMaximum()) <= 0) {//判断库存，如果库存小于等于0

                if (defaultEnabled) {//默认按钮
                    textView.setEnabled(true);
                    textView.setSelected(true);
                    textView.setTextColor(textView.getResources().getColor(R.color.colFFFFFF));
                } else {//非默认按钮
                    textView.setEnabled(false);
                    textView.setTextColor(textView.getResources().getColor(R.color.colDBDEE8));
                }

            } else {
                defaultEnabled = false;
                textView.setEnabled(true);
                textView.setSelected(true);
                textView.setTextColor(textView.getResources().getColor(R.color.colFFFFFF));
            }
        } else {
            // Unselected rows use colFF8463 when in stock, and they are disabled in colDBDEE8 when
            // the maximum is zero or less.
            textView.setSelected(false);
            textView.setTextColor(textView.getResources().getColor(R.color.colFF8463));

            if (Integer.valueOf(sku.getMaximum()) <= 0) {
                textView.setEnabled(false);
                textView.setTextColor(textView.getResources().getColor(R.color.colDBDEE8));
            } else {
                textView.setEnabled(true);
                textView.setTextColor(textView.getResources().getColor(R.color.colFF8463));
            }
        }
    }
}
