/*
 * Receives the events of one request. The start, progress and finish hooks default to doing
 * nothing, while the success and failure overloads for bytes, parsed JSON, Strings and Files are
 * abstract. Each response handler calls the overloads that match its type.
 */
package com.quameren.emaintainforseller.net.request;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ResponseCallback {

	/**
	 * RequestClientImpl sets this to the request URL's path when it wraps the callback, so a
	 * reused callback carries the latest request's path.
	 */
	protected String tag;
	
	public void onStart() {
	}

	public void onFinish() {
	}

	/**
	 * The handlers compute percent as current * 100 / total, in long arithmetic.
	 */
	public void onProgress(int current, int total, int percent) {
	}

	public abstract void onSuccess(int httpCode, Header[] headers,
			byte[] responseBody);
	
	public abstract void onSuccess(int statusCode, Header[] headers,
			JSONArray response);
	
	public abstract void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse);

	public abstract void onFailure(int httpCode, Header[] headers,
			Throwable throwable, File file);

	public abstract void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error);
	
	public abstract void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable);

	public void setTag(String tag) {
		this.tag = tag;
	}

	public abstract void onSuccess(int statusCode, Header[] headers,
			JSONObject response);

	public abstract void onSuccess(int statusCode, Header[] headers,
			File response);

}
