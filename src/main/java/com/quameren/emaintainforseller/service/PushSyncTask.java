/*
 * Main-thread step of each poll: asks the application's push message manager to fetch messages,
 * but only when the network is available. Ticks made while offline do nothing and wait for the
 * next one.
 */
package com.quameren.emaintainforseller.service;

import android.content.Context;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.util.NetworkUtil;

//post 到UI线程 再循环获取
class PushSyncTask implements Runnable {

	final PushPollTask parent;
	
	private final Context context;
	
	PushSyncTask(PushPollTask parent, Context context) {
		this.parent = parent;
		this.context = context;
	}
	
	@Override
	public void run() {
		if (NetworkUtil.isNetworkAvailable(context)) { // 判断网络
			EMaintainForSellerApp.getInstance().getPushMessageManager().fetchMessages();
		}
		
	}
	
}
