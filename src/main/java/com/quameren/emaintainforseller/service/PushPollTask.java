/*
 * Scheduled tick that runs on the executor thread and posts a PushSyncTask to the main thread, so
 * each fetch starts on the main thread.
 */
package com.quameren.emaintainforseller.service;

import android.content.Context;

import com.quameren.emaintainforseller.api.MainThreadHandler;

class PushPollTask implements Runnable {

	final MessageService service;
	
	private final Context context;

	PushPollTask(MessageService service, Context context) {
		this.service = service;
		this.context = context;
	}
	
	@Override
	public void run() {
		//post 到UI线程
		MainThreadHandler.postToMainThread(new PushSyncTask(this, context));
	}
}
