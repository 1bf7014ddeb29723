/*
 * Runnable that downloads the update APK to the service's apkFile and reports to the service
 * handler with message what 1 on success or 0 when an exception is thrown.
 */
package com.quameren.emaintainforseller.service;

import android.os.Message;

class DownloadTask implements Runnable {

	final AppUpdateService service;
	private final Message message;

	DownloadTask(AppUpdateService service, Message message) {
		this.service = service;
		this.message = message;
	}
	
	@Override
	public void run() {
		try {
			long downloadSize = service.downloadFile(service.downloadUrl, service.apkFile.toString());
			// A size of 0 or less sends no message, so the handler never hears of that outcome.
			if (downloadSize > 0) {
				message.what = 1;
				service.handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			message.what = 0;
			service.handler.sendMessage(message);
		}
	}
}
