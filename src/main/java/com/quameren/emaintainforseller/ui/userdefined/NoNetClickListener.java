/*
 * Handles the two buttons of the no-network dialog: one cancels the dialog and opens the settings
 * screen, the other only cancels the dialog.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Activity;
import android.view.View;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.util.IntentUtil;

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
		Activity activity = (Activity) layout.getContext();
		switch (v.getId())
		{
			case R.id.cv_nonet_d_go_setnet:
				layout.dialog.cancel();
				activity.startActivity(IntentUtil.createSettingsIntent());
				break;
			case R.id.cv_nonet_d_cancel:
				layout.dialog.cancel();
				break;
		}
		// The hosting activity is finished after any click, including the settings button, so the
		// layout's context must be an Activity.
		activity.finish();
	}
}
