/*
 * Content view for the app upgrade dialog. It shows the upgrade remarks, connects the update and
 * delay buttons to UpgradeClickListener, and starts the download through UpgradeManager.
 * forceUpdate hides the delay button and makes a successful download finish the activity.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.UpgradeInfo;
import com.quameren.emaintainforseller.store.UpgradeManager;

public class UpgradeDialogLayout extends FrameLayout
{
	private OnClickListener clickListener = new UpgradeClickListener(this);

	private TextView remarkView;

	private Button updateButton;
	private Button delayButton;

	/** 升级信息 */
	private UpgradeInfo info;
	/** 是否强制升级 */
	private boolean mustUpgrade;

	Dialog dialog;


	/**
	 * info must not be null, because its remarks are read right away.
	 */
	public UpgradeDialogLayout(Context context, UpgradeInfo info)
	{
		super(context);
		View.inflate(getContext(), R.layout.cv_upgrade_dialog, this);

		remarkView = (TextView) findViewById(R.id.upgrade_remark);
		updateButton = (Button) findViewById(R.id.upgrade_update_btn);
		delayButton = (Button) findViewById(R.id.upgrade_delay_btn);
		updateButton.setOnClickListener(clickListener);
		delayButton.setOnClickListener(clickListener);
		this.info = info;
		remarkView.setText(this.info.getRemarks());
	}

	final boolean startDownload()
	{
		// The dialog is cancelled whether or not the download starts, so setDialog must be called
		// first.
		boolean success = UpgradeManager.startDownload(getContext(), info.getDownloadLink());
		dialog.cancel();
		// Example: after forceUpdate, a true success finishes the activity, while a failed start
		// leaves it running.
		if (success && mustUpgrade)
		{
			((Activity)getContext()).finish();
		}
		return success;
	}

	public void forceUpdate()
	{
		mustUpgrade = true;
		delayButton.setVisibility(View.GONE);
	}

	public void setDialog(Dialog dialog)
	{
		this.dialog = dialog;
	}
}
