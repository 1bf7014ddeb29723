/*
 * Runnable that binds a commodity's details to the detail page when run; the page posts it to the
 * main thread right after inserting its picture banner.
 */
package com.quameren.emaintainforseller.ui.custom;

import com.quameren.emaintainforseller.entity.CommodityDetailsInfo;

class BindInfoTask implements Runnable {

	final CommodityDetailPage page;
	private final CommodityDetailsInfo info;

	BindInfoTask(CommodityDetailPage page, CommodityDetailsInfo info) {
		super();
		this.page = page;
		this.info = info;
	}

	@Override
	public void run() {
		page.bindCommodityInfo(info);
	}
}
