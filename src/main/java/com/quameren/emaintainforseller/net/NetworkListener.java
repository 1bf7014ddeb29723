/*
 * Callback that NetWorkSenser invokes for each broadcast it receives.
 */
package com.quameren.emaintainforseller.net;

public interface NetworkListener {

	public void onNetworkChanged();
}
