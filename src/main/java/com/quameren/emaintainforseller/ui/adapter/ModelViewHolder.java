/*
 * Holds the two text views of a vehicle model row: modelNameView is found by the option-name id
 * and factoryNameView by the name id.
 */
package com.quameren.emaintainforseller.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * Desc : 车型 adapter holder
 */

class ModelViewHolder {
    TextView modelNameView, factoryNameView;

    public ModelViewHolder(View convertView) {
        factoryNameView = (TextView) convertView.findViewById(R.id.commodity_model_Name);
        modelNameView = (TextView) convertView.findViewById(R.id.commodity_model_optionName);
    }
}
