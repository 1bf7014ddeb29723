package com.quameren.emaintainforseller.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.RecommendService;

import java.util.List;

public class RecommendServiceAdapter extends ArrayAdapter<RecommendService> {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 选中的项索引
	 */
	private int selectedPosition = 0;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param itemResource
	 *            ListView每个item的布局资源ID
	 * @param recommendServiceList
	 *            数据源
	 */
	public RecommendServiceAdapter(Context context, int itemResource, List<RecommendService> recommendServiceList) {
		// The item resource goes only to ArrayAdapter. getRowView always inflates sp_item_recmd
		// itself.
		super(context, itemResource, recommendServiceList);

		this.context = context;
	}

	/**
	 * 生成一个View
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 *            需要被复用的View
	 * @return 生成的View
	 */
	private View getRowView(int position, View convertView) {
		// Serves both the closed view and the dropdown, so both show the same row. A given
		// convertView is reused.
		View row = convertView;
		if (row == null) {
			row = View.inflate(context, R.layout.sp_item_recmd, null);
		}

		// Looked up on every call because no holder is cached in the row.
		TextView nameView = (TextView) row.findViewById(R.id.recmd_service_name);

		RecommendService item = getItem(position);
		nameView.setText(item.getServiceName());

		return row;
	}

	/**
	 * 设置选中项
	 * 
	 * @param selectedPosition
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getRowView(position, convertView);
	}
}
