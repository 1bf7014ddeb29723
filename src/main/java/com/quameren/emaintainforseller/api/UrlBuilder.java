package com.quameren.emaintainforseller.api;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.quameren.emaintainforseller.entity.LocationInfo;
import com.quameren.emaintainforseller.store.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Adds the common parameters to request URLs and headers, and the location or shop to page URLs.
 */
public class UrlBuilder {

	/**
	 * Appends osInfo and version as query parameters.
	 */
	public static String appendCommonParams(String url) {
		StringBuilder sb = new StringBuilder(url);
		appendParam(sb, "osInfo", CommonParams.getOsInfo());
		appendParam(sb, "version", CommonParams.getVersion());
		return sb.toString();
	}

	/**
	 * Device headers, set once per client: os and version.
	 */
	public static void putDeviceParams(AsyncHttpClient client) {
		client.addHeader("os", CommonParams.getOsInfo());
		String version = CommonParams.getVersion();
		// When the version cannot be read, no version header is sent rather than an empty one.
		if (!TextUtils.isEmpty(version)) {
			client.addHeader("version", version);
		}
	}

	/**
	 * User headers, set before every request: userId and shopAccountId when stored, otherwise
	 * removed.
	 */
	public static void putUserParams(AsyncHttpClient client) {
		// Removing the header when the value is empty stops values set for an earlier user from
		// staying on the client.
		putHeader(client, "userId", UserPrefs.getUserId());
		putHeader(client, "shopAccountId", UserPrefs.getShopAccountId());
	}

	/**
	 * Appends the stored location: latitude, longitude and, when known, city.
	 */
	public static String buildLocationUrl(String url) {
		LocationInfo location = UserPrefs.getLocation();
		StringBuilder sb = new StringBuilder(url);
		appendParam(sb, "latitude", location.getLat());
		appendParam(sb, "longitude", location.getLon());
		appendParam(sb, "city", location.getAreaName());
		return sb.toString();
	}

	/**
	 * Appends the current shopAccountId and, when not empty, order_id.
	 */
	public static String buildShopUrl(String url, String orderId) {
		StringBuilder sb = new StringBuilder(url);
		appendParam(sb, "shopAccountId", UserPrefs.getShopAccountId());
		// A null or empty orderId is left out by appendParam.
		appendParam(sb, "order_id", orderId);
		return sb.toString();
	}

	private static void putHeader(AsyncHttpClient client, String name, String value) {
		if (TextUtils.isEmpty(value)) {
			client.removeHeader(name);
		} else {
			client.addHeader(name, value);
		}
	}

	/**
	 * Appends name=value (URL-encoded) with '?' or '&'; an empty value is skipped.
	 */
	private static void appendParam(StringBuilder url, String name, String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}
		// Any '?' already in url counts as an existing query, so "a?x=1" gets "&name=value".
		url.append(url.indexOf("?") < 0 ? '?' : '&');
		// URLEncoder uses form encoding: a space becomes '+', as in "Android+9".
		url.append(name).append('=').append(encode(value));
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached in practice.
			return value;
		}
	}
}
