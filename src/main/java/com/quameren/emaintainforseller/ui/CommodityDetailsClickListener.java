/*
 * Dispatches taps on the commodity details screen to the activity. Back finishes it. The cart
 * link, add-to-cart and buy-now controls each record their own statistics event before the
 * matching action runs: opening the cart screen, or calling addToCart or buyNow on the activity.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.StatisticsUtils;

class CommodityDetailsClickListener implements View.OnClickListener {

	final CommodityDetailsActivity activity;
	
	CommodityDetailsClickListener(CommodityDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.commodity_details_back:
		    activity.finish();
		break;
		
		case R.id.commodity_details_shoping_lay:
			// In every branch the event is recorded before the action, so the tap is counted even
			// when the action that follows only starts a request.
			StatisticsUtils.recordEvent(activity.getBaseContext(), "ItemDetailsListToCart");
			activity.startActivity(new Intent (activity,CommodityShoppingCartActivity.class));
		break;
		case R.id.commodity_details_add_for_shopcar:    //加入购物车
			StatisticsUtils.recordEvent(activity.getBaseContext(), "ItemDetailsListToAddToCart");
			activity.addToCart();
		break;
		case R.id.commodity_details_for_go_shoping:   //立即购买
			StatisticsUtils.recordEvent(activity.getBaseContext(), "ItemDetailsListToBuy");
			activity.buyNow();
		break;
		default:
	        break;
		}
		
	}
}
