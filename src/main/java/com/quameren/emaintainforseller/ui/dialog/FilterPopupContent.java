/*
 * Inflates the filter layout into this dialog body, fills a FilterPartsAdapter with the brands and
 * handles taps on the grid. A tap moves the adapter's selection and redraws it, reports the brand
 * id, then closes the dialog.
 */
package com.quameren.emaintainforseller.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.FilterPartsInfo;
import com.quameren.emaintainforseller.ui.adapter.FilterPartsAdapter;

import java.util.List;

/**
 * Filter dialog body: a grid of accessory brands. Tapping one highlights it, passes its id to the
 * OnFilterSelectListener and dismisses the dialog; needs setDialog first.
 */
public class FilterPopupContent extends BaseDialogLayout {

	private GridView brandGrid;
	private FilterPartsAdapter partsAdapter;
	private OnFilterSelectListener filterSelectListener;

	public FilterPopupContent(Context context, List<FilterPartsInfo> parts) {
		super(context);
		View.inflate(context, R.layout.filter_popup_content, this);
		brandGrid = (GridView) findViewById(R.id.filter_popup_content_gv);
		partsAdapter = new FilterPartsAdapter(context);
		// A null list leaves the grid empty instead of failing.
		if (parts != null) {
			partsAdapter.addItems(parts);
		}
		brandGrid.setAdapter(partsAdapter);
		brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				partsAdapter.setSelectedPosition(position);
				partsAdapter.notifyDataSetChanged();
				// Without a listener a tap still selects and closes.
				if (filterSelectListener != null) {
					filterSelectListener.onKeywordChanged(partsAdapter.getItem(position).getAccessoryBrandId());
				}
				// Runs after the listener, so the brand is reported before the dialog closes.
				dialog.dismiss();
			}
		});
	}

	public void setOnFilterSelectListener(OnFilterSelectListener listener) {
		filterSelectListener = listener;
	}
}
