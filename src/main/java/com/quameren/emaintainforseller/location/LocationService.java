/*
 * Singleton that runs Baidu location requests. startLocation stores the result callback and
 * activity, and initClient builds or reuses a LocationClient wired to the single LocationReceiver.
 * The client is then started, or asked for a new fix if it is already running. The receiver writes
 * fixes into locationInfo, reads and resets retryCount, and calls stopLocation.
 * refreshLocationInfo replaces locationInfo with the copy saved in UserPrefs, and showGpsDialog
 * offers to open the location settings.
 */
package com.quameren.emaintainforseller.location;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.entity.LocationInfo;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class LocationService {
	public static final String TAG = LocationService.class.getSimpleName();
	/**
	 * Shared by all instances; LocationReceiver notifies every entry while holding a lock on this
	 * list.
	 */
	static List<LocationChangeListener> listeners = new ArrayList<LocationChangeListener>();

	private LocationClient client;
	private boolean gpsSettingsOpened;

	LocationService() {
	}

	public static final LocationService getInstance() {
		return LocationServiceHolder.instance;
	}

	private LocationReceiver receiver = new LocationReceiver(this);

	LocationInfo locationInfo = new LocationInfo();
	/**
	 * Replaced by each start call, so only the listener of the latest request hears the result.
	 */
	LocationResultListener callback;

	/**
	 * Resets the retry counter for each request. It builds the client on the first call, and
	 * afterwards only when a non-null option is passed. With a null option an existing client and
	 * its option are reused, and a first client gets createLocationOption().
	 */
	private synchronized void initClient(Context context,
			LocationClientOption option) {
		retryCount = 0;
		if (client == null) {
			client = new LocationClient(context);
			client.registerLocationListener(receiver);
			client.setLocOption(option != null ? option : createLocationOption());
		} else if (option != null) {
			// A new option replaces the running client
			if (client.isStarted()) {
				client.stop();
				client = null;
			}
			client = new LocationClient(context);
			client.registerLocationListener(receiver);
			client.setLocOption(option);
		}
	}

	public LocationClient requestLocationWithActivity(
			LocationResultListener locationResultListener, Activity activity) {

		return startLocation(locationResultListener, null, activity);
	}

	public LocationClient startLocation(
			LocationResultListener locationResultListener,
			LocationClientOption option, Activity activity) {

		receiver.setActivity(activity);
		callback = locationResultListener;
		initClient(EMaintainForSellerApp.getInstance(), option);
		// A client that is already running is asked for another fix instead of being started
		// again.
		if (!client.isStarted()) {
			client.start();

		} else {
			client.requestLocation();
		}
		return client;
	}

	public void showGpsDialog(Activity activity) {
		// Returns without building a dialog when the activity is already finishing.
		synchronized (activity) {
			if (activity.isFinishing()) {
				return;
			}
		}
		DialogBuilder
				.create(activity, false)
				.setTitle("定位设置")
				.setMessage("为了给您提供更好更精准的服务，建议您打开GPS，是否现在去打开？")
				.setPositiveText("去设置").setNegativeText("算了")
				.show(new LocationSettingsListener(this));
	}

	/**
	 * Passes no activity, so a failed request ends without any dialog.
	 */
	public void requestLocation(LocationResultListener locationResultListener) {

		requestLocationWithActivity(locationResultListener, null);
	}

	public void setGpsSettingsOpened(boolean opened) {
		gpsSettingsOpened = opened;
	}

	public void refreshLocationInfo() {
		locationInfo = UserPrefs.getLocation();
	}

	public LocationClientOption createLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 设置坐标类型
		// The client keeps reporting every 1000 ms until stopLocation runs, which the receiver
		// calls after a fix with a city or once the retry limit is passed.
		option.setScanSpan(1000);// 设定扫描间隔
		// The receiver treats a result without a city name as a miss, so address details are
		// requested with each fix.
		option.setIsNeedAddress(true);
		return option;
	}

	public void stopLocation() {
		// Checks isStarted first, so a repeated stop does nothing.
		if (client != null && client.isStarted()) {
			client.stop();
		}
	}

	public double getAltitude() {
		return 0;
	}

	public double getLatitude() {
		return 0;
	}

	public double getLongitude() {
		return 0;
	}

	/**
	 * Reads from locationInfo, which holds the last fix with a city or whatever
	 * refreshLocationInfo loaded.
	 */
	public String getAreaName() {
		return locationInfo.getAreaName();
	}

	/**
	 * Reset to zero at the start of each request and when the receiver gives up.
	 */
	int retryCount;
}
