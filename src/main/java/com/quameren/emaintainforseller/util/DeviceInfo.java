/*
 * Static helpers for screen metrics, density conversion, storage state, the WebView user agent,
 * telephony identifiers, cell data and the app version. The TelephonyManager is fetched once from
 * the application instance when the class loads, so that instance must exist first. Each telephony
 * getter passes its value to Logger before returning it.
 */
package com.quameren.emaintainforseller.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;

public final class DeviceInfo {
	public static final String TAG = DeviceInfo.class.getSimpleName();

	public static final TelephonyManager telephonyManager = (TelephonyManager) EMaintainForSellerApp
			.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

	public static boolean isExternalStorageMounted() {
		// Compares against MEDIA_MOUNTED only, so a read-only mount counts as not mounted.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static final int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating in order to round: 3 dp at density 1.5 is 4.5, and adding 0.5
		// gives 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static final String getImei() {
		String imei = telephonyManager.getDeviceId();

		Logger.logInfo(TAG, "IMEI->:" + imei);
		return imei;
	}

	public static final int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	public static final String getUserAgent(Context context) {
		WebView webview;
		// A throwaway WebView is built only to read the default user-agent string from its
		// settings.
		webview = new WebView(context);
		webview.layout(0, 0, 0, 0);
		String userAgent = webview.getSettings().getUserAgentString();
		
		Logger.logInfo(TAG, "UA->:" + userAgent);
		
		return userAgent;
	}

	public static final int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static final String getImsi() {
		String imsi = telephonyManager.getSubscriberId();
		
		Logger.logInfo(TAG, "IMSI->:" + imsi);
		return imsi;
	}

	public static final String getMnc() {
		String mnc = null;
		String imsi = getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			// Takes the two characters after the first three, so for 12345678 it returns 45. A
			// null or empty IMSI gives null.
			mnc = imsi.substring(3, 5);
		}
		
		Logger.logInfo(TAG, "MNC->:" + mnc);
		return mnc;
	}

	/**
	 * GSM uses the cell id and CDMA the base station id; any other cell location, or a null one,
	 * leaves -1.
	 */
	public static final int getCellId() {
		int cellId = -1;
		CellLocation location = telephonyManager.getCellLocation();
		if (location instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			if (gsmCellLocation != null) {
				cellId = gsmCellLocation.getCid();
			}
		} else if (location instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
			if (cdmaCellLocation != null) {
				cellId = cdmaCellLocation.getBaseStationId();
			}
		}
		
		Logger.logInfo(TAG, "CELLID->:" + cellId);
		return cellId;
	}

	/**
	 * GSM gives the location area code and CDMA the network id, with -1 for any other or null
	 * location.
	 */
	public static final int getLac() {
		int lac = -1;
		CellLocation location = telephonyManager.getCellLocation();
		if (location instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			if (gsmCellLocation != null) {
				lac = gsmCellLocation.getLac();
			}
		} else if (location instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
			if (cdmaCellLocation != null) {
				lac = cdmaCellLocation.getNetworkId();
			}
		}
		
		Logger.logInfo(TAG, "LAC->:" + lac);
		return lac;
	}

	/**
	 * Returns null if the package manager cannot find this app's own package.
	 */
	public static final String getVersionName() {
		String versionName = null;
		PackageManager packageManager = EMaintainForSellerApp.getInstance()
				.getPackageManager();
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					EMaintainForSellerApp.getInstance().getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			Logger.logError(TAG, "VersionName->:" + versionName, e);
		}
		
		Logger.logInfo(TAG, "VersionName->:" + versionName);
		return versionName;
	}
}
