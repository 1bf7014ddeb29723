package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Activity;

import com.google.gson.Gson;
import com.quameren.emaintainforseller.entity.UpgradeInfo;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.ui.dialog.CustomDialog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Answer of ApiService.checkUpgrade: with status "1" it shows the upgrade dialog on the host
 * screen, which cannot be put off when isForce is "1". Runs without a dialog and shows no errors.
 */
public class UpgradeCheckHandler extends LoadingResponseHandler
{
	final Activity host;

	public UpgradeCheckHandler(Activity host)
	{
		this.host = host;
		// Together with the empty showToast below, this keeps upgrade check errors silent.
		setShowError(false);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response)
	{
		UpgradeInfo info = new Gson().fromJson(response.toString(), UpgradeInfo.class);
		// Only status "1" shows the dialog. A finishing host is skipped because a dialog cannot
		// attach to its window.
		if (info == null || !"1".equals(info.getStatus()) || host.isFinishing())
		{
			return;
		}
		UpgradeDialogLayout layout = new UpgradeDialogLayout(host, info);
		CustomDialog dialog = new CustomDialog(host);
		dialog.setDividerVisible(false);
		dialog.setCustomContent(layout);
		// The layout needs its dialog to close itself from its buttons.
		layout.setDialog(dialog);
		if ("1".equals(info.getIsForce()))
		{
			// A forced upgrade changes the layout and blocks the back key and outside touches.
			layout.forceUpdate();
			dialog.setCancelable(false);
		}
		dialog.show();
	}

	@Override
	protected void showToast(String msg, int code)
	{
	}
}
