/*
 * Checks whether GPS or network location is on, and opens the location source settings, falling
 * back to the general settings.
 */
package com.quameren.emaintainforseller.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class LocationSettingsUtil {
	public static final boolean isLocationEnabled(Context context) {

		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);

		// getting GPS status
		boolean isGPSEnabled = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);

		// getting network status
		boolean isNetworkEnabled = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// True when either provider is enabled, so network location alone counts as on.
		return (isGPSEnabled || isNetworkEnabled);

	}

	public static final void openLocationSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// NEW_TASK allows starting from a non-activity context, such as the application instance
		// passed in by LocationSettingsListener.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException nfe) {
			// Reuses the same intent, which keeps NEW_TASK; a second failure is swallowed and
			// nothing opens.
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				context.startActivity(intent);
			} catch (Exception e) {
				// Ignored.
			}
		}
	}
}
