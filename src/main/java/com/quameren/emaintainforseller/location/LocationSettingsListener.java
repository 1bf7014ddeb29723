/*
 * Button listener for the GPS prompt built by showGpsDialog. A which of 256 opens the system
 * location settings from the application context and sets gpsSettingsOpened on the service.
 */
package com.quameren.emaintainforseller.location;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.ui.dialog.DialogButtonListener;
import com.quameren.emaintainforseller.util.LocationSettingsUtil;

class LocationSettingsListener implements DialogButtonListener {

	LocationSettingsListener(LocationService service) {
		locationService = service;
	}

	final LocationService locationService;

	@Override
	public void onButtonClick(int which) {
		// Any other button value does nothing.
		switch (which) {
		case 256:
			LocationSettingsUtil.openLocationSettings(EMaintainForSellerApp
					.getInstance());
			locationService.setGpsSettingsOpened(true);
			break;
		}
	}
}
