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
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quameren.emaintainforseller.EMaintainForSellerApp;

public final class DeviceInfo {
	public static final String TAG = DeviceInfo.class.getSimpleName();

	/**
	 * Created when the class loads, so the application instance must already exist.
	 */
	public static final TelephonyManager telephonyManager = (TelephonyManager) EMaintainForSellerApp
			.getInstance().getSystemService(Context.TELEPHONY_SERVICE);

	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static final int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel. For example, 10 dp at density 1.5 gives 15.5 before
		// truncation, which yields 15.
		return (int) (dpValue * scale + 0.5f);
	}

	public static final String getImei() {
		String rct = telephonyManager.getDeviceId();

		Logger.logInfo(TAG, "IMEI->:" + rct);
		return rct;
	}

	public static final int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Builds a throwaway WebView just to read its user agent. It must run on a thread that can
	 * create views.
	 */
	public static final String getUserAgent(Context context) {
		WebView webview;
		webview = new WebView(context);
		webview.layout(0, 0, 0, 0);
		WebSettings settings = webview.getSettings();
		String userAgent = settings.getUserAgentString();
		
		Logger.logInfo(TAG, "UA->:" + userAgent);
		
		return userAgent;
	}

	public static final int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static final String getImsi() {
		String rct = telephonyManager.getSubscriberId();
		
		Logger.logInfo(TAG, "IMSI->:" + rct);
		return rct;
	}

	/**
	 * The MNC is the two digits after the three-digit MCC in the IMSI. For IMSI "46001..." the MNC
	 * is "00". A null or empty IMSI returns null.
	 */
	public static final String getMnc() {
		String rct = null;
		String imsi = getImsi();
		if (!TextUtils.isEmpty(imsi)) {
			rct = imsi.substring(3, 5);
		}
		
		Logger.logInfo(TAG, "MNC->:" + rct);
		return rct;
	}

	/**
	 * Returns -1 when no cell is known or the type is unknown. CDMA networks report the base
	 * station id instead.
	 */
	public static final int getCellId() {
		int rct = -1;
		CellLocation location = telephonyManager.getCellLocation();
		if (location instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			if (gsmCellLocation != null) {
				rct = gsmCellLocation.getCid();
			}
		} else if (location instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
			if (cdmaCellLocation != null) {
				rct = cdmaCellLocation.getBaseStationId();
			}
		}
		
		Logger.logInfo(TAG, "CELLID->:" + rct);
		return rct;
	}

	/**
	 * Returns -1 when nothing is known. CDMA networks report the network id instead of a LAC.
	 */
	public static final int getLac() {
		int rct = -1;
		CellLocation location = telephonyManager.getCellLocation();
		if (location instanceof GsmCellLocation) {
			GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
			if (gsmCellLocation != null) {
				rct = gsmCellLocation.getLac();
			}
		} else if (location instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
			if (cdmaCellLocation != null) {
				rct = cdmaCellLocation.getNetworkId();
			}
		}
		
		Logger.logInfo(TAG, "LAC->:" + rct);
		return rct;
	}

	/**
	 * Returns null if the package cannot be found.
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
