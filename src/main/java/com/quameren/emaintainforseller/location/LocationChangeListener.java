/*
 * Callback that LocationReceiver calls after each fix with a city has been saved.
 */
package com.quameren.emaintainforseller.location;

public interface LocationChangeListener {
	void onLocationUpdated();
}
