/*
 * Holds the single LocationService, created once when getInstance first loads this class.
 */
package com.quameren.emaintainforseller.location;

final class LocationServiceHolder {
	static final LocationService instance = new LocationService();
}
