package com.quameren.emaintainforseller.net.request;

import com.a.a.a.i;
import com.quameren.emaintainforseller.EMaintainForSellerApp;

import java.io.File;

import org.apache.http.Header;

/**
 * Forwards downloaded-file results to a ResponseCallback, using the application instance as the
 * context.
 */
class FileDownloadHandler extends i {

	protected ResponseCallback handler;

	public FileDownloadHandler(ResponseCallback handler) {
		super(EMaintainForSellerApp.getInstance());
		this.handler = handler;
	}

	@Override
	public void a() {
		handler.onStart();
	}

	@Override
	public void a(int current, int total) {
		// The long multiply avoids int overflow; a total of 0 throws ArithmeticException.
		handler.onProgress(current, total, (int) (current * 100L / total));
	}

	@Override
	public void a(int statusCode, Header[] headers, File file) {
		handler.onSuccess(statusCode, headers, file);
	}

	@Override
	public void a(int statusCode, Header[] headers, Throwable error, File file) {
		handler.onFailure(statusCode, headers, error, file);
	}

	@Override
	public void b() {
		handler.onFinish();
	}

}
