package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.IntentUtil;

/**
 * Either button cancels the dialog and then finishes the host activity; the settings button first
 * opens network settings.
 */
class NoNetClickListener implements View.OnClickListener
{
	final NoNetDialogLayout layout;

	NoNetClickListener(NoNetDialogLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// The layout's context must be an Activity, or this cast fails.
		Activity context = (Activity) layout.getContext();
		switch (id)
		{
			case R.id.cv_nonet_d_go_setnet:
				layout.dialog.cancel();
				Intent intent = IntentUtil.createSettingsIntent();
				context.startActivity(intent);
				break;
			case R.id.cv_nonet_d_cancel:
				layout.dialog.cancel();
				break;
		}
		// Runs for every click, not just the two buttons, so any click closes the host screen.
		context.finish();
	}
}
