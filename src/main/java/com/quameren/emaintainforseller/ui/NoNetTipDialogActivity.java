/*
 * Exists only to show the no-network tip: onCreate sets its layout and asks DialogBuilder for the
 * dialog, leaving both init hooks empty.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

public class NoNetTipDialogActivity extends BaseActivity {
	@Override
	public void initData() {
		
	}

	@Override
	public void initLayout() {
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonet_tip_dialog);
		DialogBuilder.showNoNetTip(this);
	}
}
