package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.AllAreasInfo;

/**
 * Lists counties by name using the same row layout as provinces and cities.
 */
public class CountyAdapter extends BaseListAdapter<AllAreasInfo.Areas.Counties> {

    public CountyAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CountyHolder holder;

        // A recycled view keeps its CountyHolder in the tag. Only new views are inflated and
        // tagged.
        if (v == null) {
            v = View.inflate(context, R.layout.lv_item_province, null);
            holder = new CountyHolder(v);
            v.setTag(holder);
        } else {
            holder = (CountyHolder) v.getTag();
        }

        AllAreasInfo.Areas.Counties county = getItems().get(position);
        holder.nameView.setText(county.getCountyName());

        return v;
    }

}
