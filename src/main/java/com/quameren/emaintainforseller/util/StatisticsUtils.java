/*
 * Writes usage statistics as Logger info lines under one tag: event ids prefixed "event:", page
 * names prefixed "page:", page start and end, and resume and pause tagged with the context's
 * simple class name. The other entry points only delegate to onEvent or recordPage, so changing
 * those two changes every event and page line.
 */
package com.quameren.emaintainforseller.util;

import android.content.Context;

/**
 * Usage statistics: events, pages and activity lifecycle, reported through Logger. The names are
 * synonyms kept for their callers.
 */
public class StatisticsUtils {

	private static final String TAG = "Statistics";

	public static void onEvent(Context context, String eventId) {
		Logger.logInfo(TAG, "event:" + eventId);
	}

	public static void logEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void recordEvent(Context context, String eventId) {
		onEvent(context, eventId);
	}

	public static void recordPage(Context context, String pageName) {
		Logger.logInfo(TAG, "page:" + pageName);
	}

	public static void trackPage(Context context, String pageName) {
		recordPage(context, pageName);
	}

	public static void onPageResume(Context context, String pageName) {
		recordPage(context, pageName);
	}

	public static void onPageStart(String pageName) {
		Logger.logInfo(TAG, "page start:" + pageName);
	}

	public static void onPageEnd(String pageName) {
		Logger.logInfo(TAG, "page end:" + pageName);
	}

	public static void onResume(Context context) {
		// getClass() needs a non-null context; a null one throws NullPointerException here and in
		// onPause.
		Logger.logInfo(TAG, "resume:" + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Logger.logInfo(TAG, "pause:" + context.getClass().getSimpleName());
	}
}
