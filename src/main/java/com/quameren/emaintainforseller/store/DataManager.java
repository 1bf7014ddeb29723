package com.quameren.emaintainforseller.store;

import com.quameren.emaintainforseller.entity.PushMsg;

import java.util.HashSet;
import java.util.Set;

/**
 * Per-account state of the unread and message polling: the last check times and the messages
 * already shown. reset() forgets it after an account change.
 */
public class DataManager {

	/** lastTime of the last getBaseCount answer, 0 before the first. */
	long baseCountTime;
	/** lastTime of the newest fetched push message, "0" before the first. */
	String pushTime = "0";
	/** Messages already notified; PushMsg equality is by id. */
	final Set<PushMsg> shownMessages = new HashSet<PushMsg>();

	public void reset() {
		baseCountTime = 0;
		pushTime = "0";
		shownMessages.clear();
	}
}
