/*
 * List adapter over the popup's shop list. Each row shows the shop name, and the state image is
 * shown only on the row equal to the popup's selected shop.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.BranchShop;

class ShopAdapter extends BaseAdapter
{
	final DropDownPopup popup;

	ShopAdapter(DropDownPopup popup)
	{
		this.popup = popup;
	}

	public BranchShop getShop(int position)
	{
		// Returns null when there is no list; otherwise the position must lie inside the list.
		return popup.shops == null ? null : popup.shops.get(position);
	}

	@Override
	public int getCount()
	{
		return popup.shops == null ? 0 : popup.shops.size();
	}

	@Override
	public Object getItem(int i)
	{
		return getShop(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Ids equal positions, and DropDownItemClickHandler relies on this when it passes the id
		// back to getShop.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup)
	{
		ShopViewHolder viewHolder;
		if (view == null)
		{
			// Rows are inflated once and then reused; the holder kept in the tag saves repeated
			// view lookups.
			view = View.inflate(popup.getContext(), R.layout.lv_item_drop_down_menu, null);
			viewHolder = new ShopViewHolder(popup, view);
			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ShopViewHolder) view.getTag();
		}
		BranchShop shop = getShop(i);
		if (shop != null)
		{
			viewHolder.nameView.setText(shop.getShopName());
			if(popup.selectedShop != null && popup.selectedShop.equals(shop))
			{
				viewHolder.stateView.setVisibility(View.VISIBLE);
			}
			else
			{
				viewHolder.stateView.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}
}
