/*
 * Handles the search screen's back and search buttons.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.KeyboardUtils;

class CommoditySearchClickListener implements View.OnClickListener{
	
	final CommoditySearchActivity activity;
	
	CommoditySearchClickListener(CommoditySearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_search_back:
			activity.finish();
			break;
		case R.id.commodity_search_searchbtn:
			// A search shows the results area, hides the soft keyboard from the input field, and
			// then calls loadSearchResults with 0.
			activity.resultLayout.setVisibility(View.VISIBLE);
			KeyboardUtils.hideSoftInput(activity, activity.searchInput);
			activity.loadSearchResults(0);
			break;
		default:
			break;
		}
	}
}
