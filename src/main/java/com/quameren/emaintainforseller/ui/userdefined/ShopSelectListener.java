/*
 * Receives the shop the user taps in DropDownPopup.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import com.quameren.emaintainforseller.entity.BranchShop;

public interface ShopSelectListener
{
	public void onShopSelected(BranchShop shop);
}
