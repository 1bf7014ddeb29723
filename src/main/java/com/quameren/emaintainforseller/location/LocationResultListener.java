/*
 * Callback for each request: LocationReceiver reports a fix with a city, or the result it gave up
 * on after repeated misses.
 */
package com.quameren.emaintainforseller.location;

import com.baidu.location.BDLocation;

public interface LocationResultListener {
	void onLocationReceived(BDLocation location);

	void onLocationFailed(BDLocation location);
}
