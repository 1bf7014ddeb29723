/*
 * Receives actions from the SKU dialog and forwards them to the page, recording the confirmed
 * SKU's id and stock in the page's shared fields.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.content.Context;

import com.quameren.emaintainforseller.ui.dialog.SkuActionListener;

class SkuSelectHandler implements SkuActionListener {
	final CommodityDetailPage page;

	SkuSelectHandler(CommodityDetailPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onConfirm(String skuId, int buyCount, int skuStock) {
		page.fetchSkuInfo(skuId, skuStock);
		// Compares against the default SKU, so commodityInfo must already be set. Reconfirming the
		// default switches stock checks back to the commodity maximum.
		page.skuChanged = !skuId.equals(page.commodityInfo.getSkuId());
		page.remainingStock = skuStock;
		page.countText = page.remainingStock + "";
		page.skuId = skuId;
	}

	@Override
	public void onAddToCart(String skuId, String count) {
		page.addToCart(skuId, count);
	}

	@Override
	public void onBuyNow(String skuId, String count, Context context) {
		page.buyNow(skuId, count, context);
		page.skuId = skuId;
	}
}
