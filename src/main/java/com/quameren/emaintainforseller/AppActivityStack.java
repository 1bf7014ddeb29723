package com.quameren.emaintainforseller;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stack of running activities, oldest first. The application's running list is this same
 * list.
 */
public class AppActivityStack {

	/**
	 * Created eagerly with the class, so getInstance never returns null and needs no lock.
	 */
	private static final AppActivityStack instance = new AppActivityStack();

	/**
	 * Public because EMaintainForSellerApp works on this same list; a change made through either
	 * class shows in the other.
	 */
	public final List<Activity> activities = new ArrayList<Activity>();

	private AppActivityStack() {
	}

	public static AppActivityStack getInstance() {
		return instance;
	}

	/**
	 * The newest activity that is not finishing, or null.
	 */
	public Activity currentActivity() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (!activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * Finishes every activity except the current one.
	 */
	public void finishOthers() {
		Activity current = currentActivity();
		if (current == null) {
			return;
		}
		// The list is trimmed before any finish() and the loop runs over this copy, so a finish()
		// that edits the list cannot disturb the loop.
		List<Activity> others = new ArrayList<Activity>(activities);
		others.remove(current);
		activities.retainAll(Collections.singletonList(current));
		for (Activity activity : others) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * Finishes the activities above the given one; does nothing if it is not in the stack.
	 */
	public void popTo(Activity activity) {
		int index = activities.indexOf(activity);
		if (index < 0) {
			return;
		}
		// Copied first because the subList view is cleared on the next line and would then be
		// empty.
		List<Activity> above = new ArrayList<Activity>(activities.subList(index + 1, activities.size()));
		activities.subList(index + 1, activities.size()).clear();
		for (Activity a : above) {
			if (!a.isFinishing()) {
				a.finish();
			}
		}
	}
}
