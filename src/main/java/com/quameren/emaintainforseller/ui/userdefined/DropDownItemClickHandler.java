/*
 * Handles taps in the shop drop-down list. It fetches the tapped BranchShop from the popup's
 * adapter, stores it as the popup's selection and tells the ShopSelectListener if one is set.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.view.View;
import android.widget.AdapterView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.BranchShop;

class DropDownItemClickHandler implements AdapterView.OnItemClickListener
{
	final DropDownPopup popup;

	DropDownItemClickHandler(DropDownPopup popup)
	{
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		switch (parent.getId())
		{
			case R.id.drop_lv:
				// The id is the row position, because ShopAdapter.getItemId returns the position
				// unchanged.
				BranchShop shop = popup.adapter.getShop((int) id);
				if (shop != null)
				{
					popup.selectedShop = shop;
					if(popup.listener != null)
					{
						popup.listener.onShopSelected(popup.selectedShop);
					}
				}
				break;
		}
	}
}
