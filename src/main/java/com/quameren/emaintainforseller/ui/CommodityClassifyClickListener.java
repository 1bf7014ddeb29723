/*
 * Routes taps on the classify screen. The back control finishes the hosting activity, and the cart
 * area records a statistics event and then opens the shopping cart screen.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.StatisticsUtils;

class CommodityClassifyClickListener implements View.OnClickListener {

	final CommodityClassifyLayout layout;
	
	CommodityClassifyClickListener(CommodityClassifyLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.commodity_classify_back:
			layout.activity.finish();
			break;
			
		case R.id.commodity_classify_shopping_cart_lay:
			// The event is recorded first and the cart screen is started after it, both from the
			// hosting activity.
			StatisticsUtils.recordEvent(layout.activity.getBaseContext(), "ClassificationListToCart");
			layout.activity.startActivity(new Intent(layout.activity, CommodityShoppingCartActivity.class));
			break;
		// Taps on views with any other id are ignored.
		default:
			break;
		}
	}
}
