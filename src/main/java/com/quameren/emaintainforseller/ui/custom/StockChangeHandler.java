/*
 * Reacts to each quantity change on the detail page: it shows a stock hint at or above the limit,
 * hides it below, and stores the final count as the page's buyCount.
 */
package com.quameren.emaintainforseller.ui.custom;

import android.view.View;

class StockChangeHandler implements NumberChangeListener {
	final CommodityDetailPage page;

	StockChangeHandler(CommodityDetailPage page) {
		super();
		this.page = page;
	}

	// 数量达到库存上限时提示剩余库存
	@Override
	public void onNumberChanged(int count) {
		// The limit is the confirmed SKU's stock when the SKU has changed, otherwise the commodity
		// maximum. If commodityInfo is null, the count is stored unchanged.
		if(page.skuChanged){
			if (count >= page.remainingStock) {
				if(page.remainingStock<=0){
					page.stockText.setVisibility(View.VISIBLE);
					page.stockText.setText("无货");
					// With no stock the stored count resets to 1. Example: with stock 3, a count
					// of 3 shows the remaining-stock hint and stores 3, while a count of 2 hides
					// it.
					count=1;
				}else{
					page.stockText.setVisibility(View.VISIBLE);
					page.stockText.setText("仅剩" + page.remainingStock + "件");
				}
			} else {
				page.stockText.setVisibility(View.INVISIBLE);
			}
		} else{
			if (page.commodityInfo != null) {
				if (count >= page.commodityInfo.getMaximum()) {
					if(page.commodityInfo.getMaximum()<=0){
						page.stockText.setVisibility(View.VISIBLE);
						page.stockText.setText("无货");
						count=1;
					}else{
						page.stockText.setVisibility(View.VISIBLE);
						page.stockText.setText("仅剩" + page.commodityInfo.getMaximum() + "件");
					}
				} else {
					page.stockText.setVisibility(View.INVISIBLE);
				}
			}
		}
		page.buyCount=count;
	}
}
