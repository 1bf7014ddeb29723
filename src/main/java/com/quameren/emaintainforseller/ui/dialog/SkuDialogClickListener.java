/*
 * Routes the SKU dialog's three buttons to its SkuActionListener, using the dialog's current SKU
 * id and quantity.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.view.View;

import com.quameren.emaintainforseller.R;

class SkuDialogClickListener implements View.OnClickListener {

	final CommoditySkuDialog owner;
	
	SkuDialogClickListener(CommoditySkuDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
			
		switch (v.getId()) {
			case R.id.commodity_detail_sku_dailog_close:

				// Only the close icon also cancels the dialog; add-to-cart and buy-now leave it
				// open.
				owner.listener.onConfirm(owner.selectedSkuId, owner.buyCount, owner.maxStock);
				owner.dialog.cancel();
				break;
			case R.id.sku_dailog_add_for_shopcar:
				// The quantity is turned into text by concatenation, so 3 becomes "3".
				owner.listener.onAddToCart(owner.selectedSkuId, owner.buyCount + "");

				break;

			case R.id.sku_dailog_for_go_shoping:

				owner.listener.onBuyNow(owner.selectedSkuId, owner.buyCount + "", owner.context);

				break;

			default:
				break;
		}
	}

}
