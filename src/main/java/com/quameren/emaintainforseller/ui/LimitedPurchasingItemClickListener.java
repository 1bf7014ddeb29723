/*
 * Opens commodity details, by commodity id and sku id, for a tapped row in the limited purchasing
 * list on the pay results screen.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.LimitedPurchasingInfo;

class LimitedPurchasingItemClickListener implements AdapterView.OnItemClickListener{

	final CommodityPayResultsActivity activity;
	
	LimitedPurchasingItemClickListener(CommodityPayResultsActivity activity) {
		this.activity = activity;
	}
	
	// ================================================== Override Methods
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is shifted down by one before indexing the adapter's items, so the row at
		// position 1 opens item 0.
		LimitedPurchasingInfo tempItem = activity.adapter.getItems().get(position - 1);
		CommodityDetailsActivity.start(activity, tempItem.getCommodityId(), tempItem.getSkuId());
	}
}
