package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.AllAreasInfo;

/**
 * Lists the areas by name, reusing the province row layout.
 */
public class CityAdapter extends BaseListAdapter<AllAreasInfo.Areas> {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CityHolder holder;

        // A recycled view keeps its CityHolder in the tag. Only new views are inflated and tagged.
        if (v == null) {
            v = View.inflate(context, R.layout.lv_item_province, null);
            holder = new CityHolder(v);
            v.setTag(holder);
        } else {
            holder = (CityHolder) v.getTag();
        }

        AllAreasInfo.Areas city = getItems().get(position);
        holder.nameView.setText(city.getAreaName());

        return v;
    }

}
