/*
 * Shows the floating top bar, back button and cart link once the vertical scroll offset passes the
 * top layout's height, and hides all three otherwise.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.ui.custom.ScrollChangeListener;

 class CommodityDetailsScrollListener implements ScrollChangeListener{

	 final CommodityDetailsActivity activity;
	
	 CommodityDetailsScrollListener(CommodityDetailsActivity activity) {
		this.activity = activity;
	}

	 @Override
	 public void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The comparison is strict. With a 120 px top layout, t = 121 shows the bar and t = 120
		// hides it.
		if (t > activity.topLayout.getHeight()) {
			activity.topLayout.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.VISIBLE);
			activity.shoppingLayout.setVisibility(View.VISIBLE);
			
		}else {
			activity.topLayout.setVisibility(View.GONE);
			activity.backButton.setVisibility(View.GONE);
			activity.shoppingLayout.setVisibility(View.GONE);
		}
	 }
		 
}
