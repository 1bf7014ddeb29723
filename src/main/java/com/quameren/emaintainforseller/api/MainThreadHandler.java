package com.quameren.emaintainforseller.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread, for work that must run on the UI thread.
 */
public class MainThreadHandler {

	private static Handler mainHandler;

	/**
	 * synchronized so that two threads making the first call share one handler.
	 */
	public static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static void postToMainThread(Runnable runnable) {
		// Always queued, even when called on the main thread, so the runnable never runs inline.
		getMainHandler().post(runnable);
	}
}
