package com.quameren.emaintainforseller.ui.dialog;

import android.os.Looper;
import android.widget.Toast;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.api.MainThreadHandler;

/**
 * Toasts on the application context; the names are synonyms. Calls from other threads are
 * posted to the main thread.
 */
public class ToastUtil {

	public static void show(String msg) {
		show(msg, Toast.LENGTH_SHORT);
	}

	/**
	 * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
	 */
	public static void show(String msg, int duration) {
		// A toast needs a Looper thread. The application context lets it outlive the calling
		// screen.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(EMaintainForSellerApp.getInstance(), msg, duration).show();
		} else {
			MainThreadHandler.postToMainThread(new ToastTask(msg, duration));
		}
	}

	public static void showError(String msg) {
		show(msg);
	}

	public static void showMessage(String msg) {
		show(msg);
	}

	public static void showText(String msg) {
		show(msg);
	}

	public static void showToast(String msg) {
		show(msg);
	}

	public static void showToast(String msg, int duration) {
		show(msg, duration);
	}
}
