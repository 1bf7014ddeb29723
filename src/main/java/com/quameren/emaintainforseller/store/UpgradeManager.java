package com.quameren.emaintainforseller.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Starts the APK download of an upgrade.
 */
public class UpgradeManager {

	/**
	 * Starts service.AppUpdateService with the url as extra "downloadUrl".
	 *
	 * @return true when the service was started
	 */
	public static boolean startDownload(Context context, String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Intent intent = new Intent().setClassName(context,
				"com.quameren.emaintainforseller.service.AppUpdateService");
		intent.putExtra("downloadUrl", url);
		return context.startService(intent) != null;
	}
}
