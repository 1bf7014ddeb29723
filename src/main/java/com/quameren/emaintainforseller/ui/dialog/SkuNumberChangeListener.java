/*
 * Reacts to quantity edits in the SKU dialog. It shows a remaining-stock or out-of-stock note and
 * stores the quantity as the dialog's buyCount.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;

import com.quameren.emaintainforseller.ui.custom.NumberChangeListener;

class SkuNumberChangeListener implements NumberChangeListener {

	final CommoditySkuDialog owner;
	
	SkuNumberChangeListener(CommoditySkuDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onNumberChanged(int number) {
		
		// The product's own SKU uses the stock on the details; any other SKU uses maxStock from
		// the last selection. selectedSkuId must be non-null. For example, with stock 5, entering
		// 5 shows the only-5-left note and entering 3 hides it.
		if(owner.selectedSkuId.equals(owner.details.getSkuId())){
			if (number >= owner.details.getMaximum()) {

				if (owner.details.getMaximum() > 0) {
					owner.stockText.setVisibility(View.VISIBLE);
					owner.stockText.setText("仅剩" + owner.details.getMaximum() + "件");
				} else {
					owner.stockText.setVisibility(View.VISIBLE);
					owner.stockText.setText("无货");
					// With no stock, the stored count falls back to 1, but this does not change
					// the number shown in the editor.
					number = 1;
				}
			} else {
				owner.stockText.setVisibility(View.INVISIBLE);
			}
		}else{
			System.out.println("----maxSkuNub---" +  owner.maxStock);
			if (number >=  owner.maxStock) {

				if ( owner.maxStock > 0) {
					owner.stockText.setVisibility(View.VISIBLE);
					owner.stockText.setText("仅剩" +  owner.maxStock + "件");
				} else {
					owner.stockText.setVisibility(View.VISIBLE);
					owner.stockText.setText("无货");
					number = 1;
				}
			} else {
				owner.stockText.setVisibility(View.INVISIBLE);
			}
		}
		owner.buyCount = number;
	}

}
