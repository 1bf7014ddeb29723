package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.FilterPartsInfo;

public class FilterPartsAdapter extends BaseListAdapter<FilterPartsInfo> {

	/**
	 * 选中的item的位置
	 */
	private int selectedPosition = -1;

	public FilterPartsAdapter(Context context) {
		super(context);
	}

	/**
	 * Marks the selected item with a right-side icon and an accent color. The bounds must be set
	 * for setCompoundDrawables to draw it.
	 */
	private void highlight(TextView nameView) {
		Drawable drawable = nameView.getResources().getDrawable(R.drawable.icon_filter_pare);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		nameView.setCompoundDrawables(null, null, drawable, null);
		nameView.setTextColor(nameView.getResources().getColor(R.color.colFF6F48));
	}

	private void unhighlight(TextView nameView) {
		nameView.setCompoundDrawables(null, null, null, null);
		nameView.setTextColor(nameView.getResources().getColor(R.color.col3F4968));
	}

	/**
	 * Applies on the next getView pass, so the adapter must be notified to redraw. A value of -1
	 * selects nothing.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		FilterPartsHolder holder;

		if (v == null) {
			v = View.inflate(context, R.layout.gv_item_fliter_pats_lay, null);
			holder = new FilterPartsHolder(v);
			v.setTag(holder);
		} else {
			holder = (FilterPartsHolder) v.getTag();
		}

		// Both branches run on every bind, so a recycled view never keeps an old highlight.
		if (selectedPosition == position) {
			highlight(holder.nameView);
		} else {
			unhighlight(holder.nameView);
		}
		holder.nameView.setText(items.get(position).getName());

		return v;
	}
}
