/*
 * Maps taps on the offline fill-in screen to the activity. Back closes it, the delete control
 * opens a confirmation dialog, and the confirm button submits the entered information.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

class FillOffLineClickListener implements View.OnClickListener {

	final CommodityFillOffLineActivity activity;
	
	FillOffLineClickListener(CommodityFillOffLineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_fill_off_line_back:   //退出当前页面
			activity.finish();
		break;
		case R.id.commodity_fill_off_line_delect:      //删除填写信息
			activity.showDeleteDialog();
		break;
		case R.id.ccommodity_fill_off_line_sure_bt:   //提交信息
			activity.submitInfo();
		break;
		default:
			break;
		}
	}

}
