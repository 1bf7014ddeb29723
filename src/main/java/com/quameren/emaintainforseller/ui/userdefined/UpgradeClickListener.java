/*
 * Handles the upgrade dialog buttons. On Wi-Fi, update starts the download at once; on any other
 * network it first shows a confirmation dialog, whose continue button starts the download through
 * WifiWarnCallback. The delay button only cancels the dialog.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.util.NetworkUtil;

class UpgradeClickListener implements View.OnClickListener
{
	final UpgradeDialogLayout layout;

	UpgradeClickListener(UpgradeDialogLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.upgrade_update_btn:
				if (NetworkUtil.isWifi(layout.getContext()))
				{
					layout.startDownload();
				}
				else
				{
					DialogBuilder.create(layout.getContext(), false).setTitle("提醒")
							.setMessage("当前不是wifi网络，如果下载将产生流量费用")
							.setPositiveText("继续").setNegativeText("取消")
							.setButtonListener(new WifiWarnCallback(this));
				}
				break;
			case R.id.upgrade_delay_btn:
				layout.dialog.cancel();
				break;
		}
	}
}
