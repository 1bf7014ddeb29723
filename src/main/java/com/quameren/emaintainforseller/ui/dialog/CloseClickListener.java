/*
 * Click handler for the order-list dialog's close icon. It cancels the owner's dialog, so
 * setDialog must be called first.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CommodityOrderListDialog owner;
	
	CloseClickListener(CommodityOrderListDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.cancel();
	}

}
