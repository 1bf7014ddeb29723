/*
 * Records the offline account that was selected in the list. Its pay account id goes into the
 * activity's tradeNo and its account into payAccount, and the submit step reads these later.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.CommodityOffLineInfo;
import com.quameren.emaintainforseller.ui.adapter.OfflineInfoSelectionListener;

class OffLineInfoCallback implements OfflineInfoSelectionListener {

	final CommodityOffLineActivity activity;

	OffLineInfoCallback(CommodityOffLineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(CommodityOffLineInfo info) {
		this.activity.tradeNo = info.getPayAccountId();
		this.activity.payAccount = info.getPayAccount();
	}
}
