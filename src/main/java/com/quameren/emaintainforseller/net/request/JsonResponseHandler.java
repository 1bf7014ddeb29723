/*
 * Turns HTTP responses into JSON callbacks on a ResponseCallback. Every success or failure reaches
 * the callback as bytes first. A body is then parsed on a new thread by a parse task, whose
 * notifier returns through postRunnable to call this class's JSON hook and then the callback's
 * matching overload. A 204 success or a failure without a body reports an empty or null JSONObject
 * at once, on the calling thread.
 */
package com.quameren.emaintainforseller.net.request;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class JsonResponseHandler extends AsyncHttpResponseHandler {

	protected ResponseCallback handler;

	public JsonResponseHandler() {
		super();
	}

	public JsonResponseHandler(ResponseCallback handler) {
		this();
		this.handler = handler;
	}

	@Override
	public void onStart() {
		handler.onStart();
	}

	@Override
	public void onProgress(int current, int total) {
		handler.onProgress(current, total, (int) (current * 100L / total));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] response) {
		handler.onSuccess(statusCode, headers, response);

		if (statusCode != HttpStatus.SC_NO_CONTENT) {
			new Thread(new JsonParseTask(this, response, statusCode, headers))
					.start();
		} else {
			JSONObject jsonToReturn = new JSONObject();
			onSuccess(statusCode, headers, jsonToReturn);
			handler.onSuccess(statusCode, headers, jsonToReturn);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		handler.onFailure(statusCode, headers, errorResponse, e);

		if (errorResponse != null) {
			new Thread(new JsonFailureParseTask(this, errorResponse,
					statusCode, headers, e)).start();
		} else {
			Log.v("JsonHttpResponseHandler",
					"response body is null, calling onFailure(Throwable, JSONObject)");
			onFailure(statusCode, headers, e, (JSONObject) null);
			handler.onFailure(statusCode, headers, e, (JSONObject) null);
		}
	}

	@Override
	public void onFinish() {
		handler.onFinish();
	}

	/**
	 * Parses a body into a JSONObject, JSONArray, String, Boolean or Number; null for none. The
	 * parse tasks call it off the network thread.
	 */
	protected Object parseResponse(byte[] body) throws JSONException {
		if (body == null) {
			return null;
		}
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		if (text.startsWith("{") || text.startsWith("[")) {
			return new JSONTokener(text).nextValue();
		}
		// Text that doesn't open with a brace or bracket, such as true or 42, comes back as the
		// trimmed String without being parsed.
		return text;
	}

	/** Runs the parse tasks' outcomes on this handler's looper. */
	@Override
	protected void postRunnable(Runnable runnable) {
		// Redeclaring the method in this package lets the parse tasks call it; the inherited
		// protected method is reachable only from the library's package or from subclasses.
		super.postRunnable(runnable);
	}

	// The JSON callbacks of a JSON response handler; this one reports through its ResponseCallback.

	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	/**
	 * These hooks do nothing here; the notifiers call them before the ResponseCallback, so a
	 * subclass override sees each parsed value first.
	 */
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
	}

	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONArray response) {
	}

	public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
	}

}
