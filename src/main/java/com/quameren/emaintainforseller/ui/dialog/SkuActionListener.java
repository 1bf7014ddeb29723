/*
 * Callbacks from the SKU dialog. The quantity reaches onConfirm as an int, but onAddToCart and
 * onBuyNow get it as a decimal string.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.content.Context;

public interface SkuActionListener { // 加入购物车,立即购买

	// 关闭对话框时回调
	public void onConfirm(String skuId, int buyCount, int maxStock);

	// 加入购物车
	public void onAddToCart(String skuId, String buyCount);

	// 立即购买
	public void onBuyNow(String skuId, String buyCount, Context context);

}
