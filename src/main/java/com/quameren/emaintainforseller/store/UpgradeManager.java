package com.quameren.emaintainforseller.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quameren.emaintainforseller.service.AppUpdateService;

/**
 * Starts the APK download of an upgrade.
 */
public class UpgradeManager {

	/**
	 * Starts AppUpdateService with the url as extra "downloadUrl".
	 *
	 * @return true when the service was started
	 */
	public static boolean startDownload(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Intent intent = new Intent(context, AppUpdateService.class);
		intent.putExtra("downloadUrl", url);
		return context.startService(intent) != null;
	}
}
