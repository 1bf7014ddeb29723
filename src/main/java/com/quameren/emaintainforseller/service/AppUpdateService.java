/*
 * Runs as a started service that saves an upgrade APK to a fixed file on external storage while a
 * download notification shows. onStartCommand reads the URL from the starting intent, prepares the
 * folder, file and notification, then runs DownloadTask on a new thread with a Message taken from
 * UpdateHandler. downloadFile streams one HTTP body to disk and returns its byte count. The fields
 * are package-private so that DownloadTask and UpdateHandler can reach the service's state.
 */
package com.quameren.emaintainforseller.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the upgrade APK (extra "downloadUrl", see UpgradeManager) on its own thread with a
 * notification; UpdateHandler hands the file to the installer.
 */
public class AppUpdateService extends Service {

	String title = "养车宝商家版";
	String downloadUrl;
	File apkFile;
	Intent serviceIntent;
	/**
	 * One fixed id, so a later notify with it replaces this notification instead of adding
	 * another.
	 */
	int notificationId = 0x5e11;
	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	Handler handler = new UpdateHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		serviceIntent = intent;
		downloadUrl = intent.getStringExtra("downloadUrl");
		File dir = new File(Environment.getExternalStorageDirectory(), "YCB");
		// The return value is ignored, so an already existing folder is fine.
		dir.mkdirs();
		// The name is fixed, so each download overwrites the file from the previous one.
		apkFile = new File(dir, "emaintainforseller.apk");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
		notification = new Notification.Builder(this).setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker("开始下载").setContentTitle(title).setContentText("正在下载...")
				.setContentIntent(pendingIntent).build();
		notificationManager.notify(notificationId, notification);

		// The handler was created with the service, so the message it yields goes back to that
		// thread when sent.
		new Thread(new DownloadTask(this, handler.obtainMessage())).start();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Saves the file at url to path.
	 *
	 * @return the number of bytes written
	 */
	long downloadFile(String url, String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Any status but 200 ends the download with an IOException naming the status code.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("download failed: " + connection.getResponseCode());
			}
			long total = 0;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int count;
				// Stops once read returns -1 at the end of the body; each chunk's length is added
				// to total.
				while ((count = in.read(buffer)) > 0) {
					out.write(buffer, 0, count);
					total += count;
				}
			} finally {
				out.close();
				in.close();
			}
			return total;
		} finally {
			// The outer finally disconnects on success and on every thrown error.
			connection.disconnect();
		}
	}
}
