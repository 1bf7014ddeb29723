/*
 * Handles taps on the SKU grid. Picking an in-stock SKU makes it the dialog's current SKU, updates
 * the price and the quantity cap, and resets the quantity to 1.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

class SkuItemClickListener implements AdapterView.OnItemClickListener {

	final CommoditySkuDialog owner;
	
	SkuItemClickListener(CommoditySkuDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Taps on SKUs with zero or negative stock are ignored, so the selection never moves to an
		// out-of-stock entry.
		if (owner.skuAdapter.getItems().get(position).getMaximum() > 0) {
			
			owner.skuAdapter.setSelectedPosition(position);
			owner.selectedSkuId = owner.skuAdapter.getItems().get(position).getSkuId();
			owner.maxStock = owner.skuAdapter.getItems().get(position).getMaximum();
			
			owner.backPriceText.setText("¥"+owner.skuAdapter.getItems().get(position).getFrontPrice());
			owner.numberEdit.setMaximum(owner.skuAdapter.getItems().get(position).getMaximum());
			
			if (owner.skuAdapter.getItems().get(position).getMaximum() <= 0) {
					owner.stockText.setVisibility(View.VISIBLE);
					owner.stockText.setText("无货");
					owner.numberEdit.setNumber(owner.skuAdapter.getItems().get(position).getMaximum());
			} else {
				// The quantity starts over at 1 for each newly picked SKU.
				owner.buyCount = 1;
				owner.numberEdit.setNumber(owner.buyCount);
			}
			
			// Redraws the grid so it shows the new selected position.
			owner.skuAdapter.notifyDataSetChanged();
		}
	}

}
