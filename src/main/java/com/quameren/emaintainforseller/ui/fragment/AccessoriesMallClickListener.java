package com.quameren.emaintainforseller.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.CommoditySearchActivity;
import com.quameren.emaintainforseller.ui.CommodityShoppingCartActivity;
import com.quameren.emaintainforseller.util.StatisticsUtils;

/**
 * Click handler shared by the mall fragment's cart and search areas. A view with any other id
 * falls through the switch and nothing happens.
 */
class AccessoriesMallClickListener implements OnClickListener{

	final AccessoriesMallFragment fragment;
	
	AccessoriesMallClickListener(AccessoriesMallFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accessiors_mall_shopping_cart_lay:
			// Only the cart tap records a statistics event. The search tap opens its screen
			// without one.
			StatisticsUtils.recordEvent(fragment.getActivity(), "AccessoryMallToCart");
			fragment.startActivity(new Intent(fragment.getActivity(),CommodityShoppingCartActivity.class));
			break;
		case R.id.accessiors_mall_search_lay:
			fragment.startActivity(new Intent(fragment.getActivity(),CommoditySearchActivity.class));
			break;
		}
		
	}

}
