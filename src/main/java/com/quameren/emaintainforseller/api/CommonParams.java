package com.quameren.emaintainforseller.api;

import android.os.Build;

import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.util.DeviceInfo;

/**
 * Values sent with every request and given to the pages.
 */
public class CommonParams {

	/** The current shop account (set by the App when a shop is picked). */
	public static String getShopAccountId() {
		// Read from UserPrefs on every call, so a newly picked shop applies at once.
		return UserPrefs.getShopAccountId();
	}

	public static String getBusinessInfoId() {
		return UserPrefs.getBusinessInfoId();
	}

	/** For example "Android 9". */
	public static String getOsInfo() {
		// RELEASE is the user-visible version string, for example "9" or "8.1.0".
		return "Android " + Build.VERSION.RELEASE;
	}

	/** The app's version name, or null when it cannot be read. */
	public static String getVersion() {
		// Callers skip the header or parameter when this is null or empty.
		return DeviceInfo.getVersionName();
	}
}
