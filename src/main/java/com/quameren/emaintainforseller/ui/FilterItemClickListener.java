/*
 * Opens the details screen for the commodity that was tapped in the filter list. The item is
 * looked up in the adapter by the row id cast to int. If no item comes back, the tap does nothing.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.CommodityFilterInfo;

class FilterItemClickListener implements AdapterView.OnItemClickListener {

	final CommodityFilterActivity activity;

	FilterItemClickListener(CommodityFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long rowId) {
		CommodityFilterInfo cellItem = activity.adapter.getItem((int) rowId);
		if (cellItem != null) {
			String commodityId = cellItem.getCommodityId();
			CommodityDetailsActivity.start(activity, commodityId, null);
		}

	}
}
