/*
 * Adapts the library's file download handler to a ResponseCallback, forwarding each event and the
 * downloaded File unchanged and adding a computed percentage to progress.
 */
package com.quameren.emaintainforseller.net.request;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.quameren.emaintainforseller.EMaintainForSellerApp;

import java.io.File;

import org.apache.http.Header;

class FileDownloadHandler extends FileAsyncHttpResponseHandler {

	protected ResponseCallback handler;

	public FileDownloadHandler(ResponseCallback handler) {
		// The application instance is the Context handed to the base class.
		super(EMaintainForSellerApp.getInstance());
		this.handler = handler;
	}

	@Override
	public void onStart() {
		handler.onStart();
	}

	@Override
	public void onProgress(int current, int total) {
		// Uses the same long arithmetic as the other handlers, so 512 of 2048 bytes gives 25.
		handler.onProgress(current, total, (int) (current * 100L / total));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
		handler.onSuccess(statusCode, headers, file);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
		handler.onFailure(statusCode, headers, error, file);
	}

	@Override
	public void onFinish() {
		handler.onFinish();
	}

}
