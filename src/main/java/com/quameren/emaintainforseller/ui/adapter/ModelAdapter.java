/*
 * Lists vehicle models. Each row shows a model name and a factory name from the item at that
 * position, and views are reused through ModelViewHolder.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.Models;

/**
 * Desc : 车型cart adapter
 */

public class ModelAdapter extends BaseListAdapter<Models> {

    public ModelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModelViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.lv_item_commodity_model_cart, null);
            holder = new ModelViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ModelViewHolder) convertView.getTag();
        }

        Models models = getItems().get(position);
        // Each bind sets both texts, so a recycled row never keeps the previous model's names.
        holder.modelNameView.setText(models.getModelNames());
        holder.factoryNameView.setText(models.getFactoryName());
        return convertView;
    }
}
