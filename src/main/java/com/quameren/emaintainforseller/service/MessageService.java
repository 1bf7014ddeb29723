/*
 * Background service that, once started, polls for push messages every 60 seconds on a single
 * scheduled thread and starts itself again when destroyed. The default onStartCommand calls
 * onStart, which calls startPolling to create the poller. onDestroy stops the poller with
 * shutdownNow before issuing the restart.
 */
package com.quameren.emaintainforseller.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.quameren.emaintainforseller.util.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

//自定义服务类
public class MessageService extends Service {
	
	private static final String tag = MessageService.class.getSimpleName();

	/**
	 * Stays null until the first start and guards against scheduling the poll twice.
	 */
	private ScheduledExecutorService executor;
	public MessageService() {
		Logger.logInfo(tag, "--===>构造服务对象");
	}
	
	
	
	/**
	 * 循环任务，处理消息服务
	 * @param context
	 */
	public void startPolling(Context context)
	{
		// Later start commands find the executor already set, so only one polling schedule exists
		// per service instance.
		if(executor==null)
		{
			//每60秒取一次消息
			Logger.logInfo(tag, "----===》new GetPushMsgTask");
			executor = Executors.newSingleThreadScheduledExecutor();
			// With an initial delay of 0 the first poll runs at once, then every 60 seconds. The
			// context passed in is the service itself.
			executor.scheduleAtFixedRate(new PushPollTask(this,context), 0L, 60L, TimeUnit.SECONDS);
		}
		
	}
	
	

	@Override
	public IBinder onBind(Intent intent) {
		
		Logger.logInfo(tag, "--===>onBind");
		// Returning null means clients cannot bind to this service.
		return null;
	}
		
	@Override
	public void onCreate() {
		Logger.logInfo(tag, "--===>onCreate");
		super.onCreate();
		
	}
	
	@Override
	public void onDestroy() {
		Logger.logInfo(tag, "--===>onDestroy");
		if (executor != null) {
			// shutdownNow interrupts a running tick and cancels all later ones.
			executor.shutdownNow();
		}
		Intent restartIntent = new Intent();
		restartIntent.setClass(this, MessageService.class); // 销毁时重新启动Service
		this.startService(restartIntent);
		
	}
	
	@Override
	public void onRebind(Intent intent) {
		Logger.logInfo(tag, "--===>onRebind");
		super.onRebind(intent);
	}
	
	@Override
	public void onStart(Intent intent, int startid) {
		Logger.logInfo(tag, "--===>onStart");
		super.onStart(intent, startid);
		startPolling(this);
		
	}
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.logInfo(tag, "--===>onStartCommand");
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		Logger.logInfo(tag, "--===>onUnbind");
		super.onUnbind(intent);
		// Returning true makes later binds call onRebind.
		return true;
	}
	
}
