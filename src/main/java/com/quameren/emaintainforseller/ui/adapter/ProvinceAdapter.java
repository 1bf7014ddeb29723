package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.AllAreasInfo;

public class ProvinceAdapter extends BaseListAdapter<AllAreasInfo> {

	public ProvinceAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ProvinceHolder holder;

		// A recycled view keeps its ProvinceHolder in the tag. Only new views are inflated and
		// tagged.
		if (v == null) {
			v = View.inflate(context, R.layout.lv_item_province, null);
			holder = new ProvinceHolder(v);
			v.setTag(holder);
		} else {
			holder = (ProvinceHolder) v.getTag();
		}

		AllAreasInfo province = getItems().get(position);
		holder.nameView.setText(province.getProvinceName());

		return v;
	}

}
