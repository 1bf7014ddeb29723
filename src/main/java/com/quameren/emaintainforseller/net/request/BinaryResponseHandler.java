/*
 * Adapts the library's binary response handler to a ResponseCallback, passing every event straight
 * through and adding a percentage to progress.
 */
package com.quameren.emaintainforseller.net.request;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

class BinaryResponseHandler extends BinaryHttpResponseHandler {

	/**
	 * Must be set through the one-argument constructor before the library fires any event, as
	 * every override dereferences it.
	 */
	protected ResponseCallback handler;

	public BinaryResponseHandler() {
		super();
	}

	public BinaryResponseHandler(ResponseCallback handler) {
		this();
		this.handler = handler;
	}

	@Override
	public void onStart() {
		handler.onStart();
	}

	@Override
	public void onProgress(int current, int total) {
		// The multiplication is done as long to avoid int overflow: 30,000,000 of 60,000,000 bytes
		// gives 3,000,000,000 before dividing, then 50.
		handler.onProgress(current, total, (int) (current * 100L / total));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		handler.onSuccess(statusCode, headers, responseBody);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		handler.onFailure(statusCode, headers, responseBody, error);
	}

	@Override
	public void onFinish() {
		handler.onFinish();
	}
	
}
