/*
 * Receives Baidu location results for LocationService and writes them into its shared
 * locationInfo. A result with a city is stored, saved to UserPrefs, reported to the callback and
 * followed by stopping the client and notifying the static listener list. A result without a city
 * counts up retryCount until the request is abandoned. The activity set for each request only
 * decides whether a settings dialog may be shown when the request fails.
 */
package com.quameren.emaintainforseller.location;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.util.LocationSettingsUtil;
import com.quameren.emaintainforseller.util.Logger;

class LocationReceiver implements BDLocationListener {
	LocationReceiver(LocationService service) {
		locationService = service;
	}

	final LocationService locationService;

	/**
	 * Holds the list's lock for the whole loop, so other threads wait to change the list while
	 * listeners run.
	 */
	public void notifyListeners() {
		synchronized (LocationService.listeners) {
			int size = LocationService.listeners.size();
			for (int i = 0; i < size; i++) {
				LocationService.listeners.get(i).onLocationUpdated();
			}
		}
	}

	/**
	 * Null for requests started without an activity, and cleared after a success or a give-up so
	 * that a later failure shows no dialog on it.
	 */
	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}

		String areaName = location.getCity();
		if (!TextUtils.isEmpty(areaName)) {
			locationService.locationInfo.setAreaName(areaName);
			locationService.locationInfo.setAlt("" + location.getAltitude());
			locationService.locationInfo.setLat("" + location.getLatitude());
			locationService.locationInfo.setLon("" + location.getLongitude());
			Logger.logInfo(LocationService.TAG,
					"current location :" + locationService.locationInfo.toString());
			UserPrefs.saveLocation(locationService.locationInfo);
			if (locationService.callback != null) {
				locationService.callback.onLocationReceived(location);
			}
			activity = null;
			locationService.stopLocation();
			notifyListeners();
		} else {
			// Give up after more than eight results without a city
			locationService.retryCount++;
			if (locationService.retryCount > 8) {
				locationService.retryCount = 0;
				// Only when an activity was given: with both location providers off the GPS prompt
				// is shown, otherwise any open dialog is dismissed.
				if (activity != null) {
					if (!LocationSettingsUtil
							.isLocationEnabled(EMaintainForSellerApp
									.getInstance())) {
						LocationService.getInstance().showGpsDialog(activity);
					} else {
						DialogBuilder.dismissDialog();
					}
					activity = null;
				}
				if (locationService.callback != null) {
					locationService.callback.onLocationFailed(location);
				}
				locationService.stopLocation();
			}
		}
	}
}
