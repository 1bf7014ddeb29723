/*
 * Handler for AppUpdateService download results, keyed by message what. A 0 marks the notification
 * as failed, a 1 launches the package installer for the downloaded APK and shows success, and a 3
 * removes the notification. Both 0 and 1 stop the service, and any other code only stops it. Case
 * 1 posts the 3 message so the success notification clears itself.
 */
package com.quameren.emaintainforseller.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.quameren.emaintainforseller.store.UserPrefs;

class UpdateHandler extends Handler {

	final AppUpdateService service;

	UpdateHandler(AppUpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.tickerText = "下载失败";
			// recoverBuilder rebuilds a builder from the existing notification, so only the title,
			// text and content intent are replaced, and the field now holds the rebuilt
			// notification.
			service.notification = Notification.Builder.recoverBuilder(service, service.notification).setContentTitle(service.title).setContentText("下载失败").setContentIntent(service.pendingIntent).build();
			service.notificationManager.notify(service.notificationId, service.notification);
			service.stopService(service.serviceIntent);
			break;
		case 1:
			// 下载完毕后变换通知形式
			Uri uri = Uri.fromFile(service.apkFile);
			
			Intent install = new Intent(Intent.ACTION_VIEW);
			//关键就是这个 　　
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(uri, "application/vnd.android.package-archive");
			service.getApplicationContext().startActivity(install);
			
			// Sets the rest-login flag in UserPrefs to true once the installer has been launched.
			UserPrefs.setRestLogin(true);
			System.out.println("--1.3.0--LocalDataHelper.isUpdater---" + UserPrefs.isRestLogin());
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.notification.tickerText = "养车宝商家版下载成功，正在安装...";
			service.notification = Notification.Builder.recoverBuilder(service, service.notification).setContentTitle(service.title).setContentText("下载成功，正在安装...").setContentIntent(service.pendingIntent).build();
			service.notificationManager.notify(service.notificationId, service.notification);
			// The service is stopped at once, but the delayed message below is still sent through
			// service.handler.
			service.stopService(service.serviceIntent);
			
			// 3000 ms later case 3 cancels the success notification.
			service.handler.sendEmptyMessageDelayed(3, 3000);
			break;
		case 3:
			service.notificationManager.cancel(service.notificationId);
			break;
		default:
			// Unknown codes skip the notification update and only stop the service.
			service.stopService(service.serviceIntent);
		}
	}
}
