/*
 * Opens the details screen for a tapped search result, with no SKU chosen.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.entity.CommoditySearch;

class CommoditySearchItemClickListener implements AdapterView.OnItemClickListener {
    final CommoditySearchActivity activity;

    CommoditySearchItemClickListener(CommoditySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is looked up by the row id cast to int, not by position, and a null item ends
        // the click without navigating.
        CommoditySearch hint = activity.adapter.getItem((int) id);
        if (hint != null) {
            CommodityDetailsActivity.start(activity, hint.getCommodityId(), null);
        }
    }
}
