/*
 * Holds the name text and the selection-state image of one shop row; ShopAdapter looks them up
 * once and stores the holder in the row's tag.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

class ShopViewHolder
{
	final DropDownPopup popup;

	TextView nameView;
	ImageView stateView;

	public ShopViewHolder(DropDownPopup popup, View itemView)
	{
		this.popup = popup;
		nameView = (TextView) itemView.findViewById(R.id.name);
		stateView = (ImageView) itemView.findViewById(R.id.state);
	}
}
