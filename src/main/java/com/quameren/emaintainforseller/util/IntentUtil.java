/*
 * Builds the settings intent: general settings above API 10 (GINGERBREAD_MR1), and wireless
 * settings at that level and below.
 */
package com.quameren.emaintainforseller.util;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

public class IntentUtil {
	public static Intent createSettingsIntent() {
		final String action;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			action = Settings.ACTION_SETTINGS;
		} else {
			action = Settings.ACTION_WIRELESS_SETTINGS;
		}
		return new Intent(action);
	}
}
