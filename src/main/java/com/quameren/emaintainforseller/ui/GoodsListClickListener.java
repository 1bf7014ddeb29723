/*
 * Closes the list-of-goods screen when its back button is clicked. Clicks from any other view id
 * fall through the switch and do nothing.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class GoodsListClickListener implements View.OnClickListener {

	final CommodityListOfGoodsActivity activity;

	GoodsListClickListener(CommodityListOfGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.commodity_list_of_goods_back:
				activity.finish();
				break;
		}

	}
}
