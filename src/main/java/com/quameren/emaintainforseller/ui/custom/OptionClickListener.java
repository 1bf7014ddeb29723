/*
 * Routes taps on the detail page's options and models rows to the matching dialog, and does
 * nothing while the data it needs is still null.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.view.View;

import com.quameren.emaintainforseller.R;

class OptionClickListener implements View.OnClickListener {
	final CommodityDetailPage page;

	OptionClickListener(CommodityDetailPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.commodity_detailsback_options_lay:
			if (page.commodityInfo != null) {
				page.showSkuDialog(page.commodityInfo);
			}
			break;
		case R.id.commodity_detailsback_models_lay:
			// Models from the last fetched SKU take priority, and the commodity's own models are
			// used as the fallback.
			if (page.models != null) {
				page.showModelsDialog(page.allFitted, page.models);
			} else {
				if (page.commodityInfo != null) {
					page.showModelsDialog(page.commodityInfo.getIsAllFited(), page.commodityInfo.getModels());
				}
			}
			break;
		default:
			break;
		}
	}
}
