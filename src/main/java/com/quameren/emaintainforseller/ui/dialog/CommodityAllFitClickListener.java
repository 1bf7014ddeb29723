/*
 * Click handler for the fit dialog's close icon and confirm button. Both only cancel the owner's
 * dialog, so setDialog must run before either is tapped.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;

import com.quameren.emaintainforseller.R;

class CommodityAllFitClickListener implements View.OnClickListener {

	final CommodityAllFitDialog owner;
	
	CommodityAllFitClickListener(CommodityAllFitDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
			
		switch (v.getId()) {
			case R.id.commodity_detail_all_fited_dailog_close:
				owner.dialog.cancel();
				break;
			case R.id.commodity_detail_all_fited_dailog_sure:
				owner.dialog.cancel();
				break;

			default:
				break;
		}
	}

}
