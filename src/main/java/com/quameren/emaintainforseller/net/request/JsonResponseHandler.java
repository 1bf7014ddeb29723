package com.quameren.emaintainforseller.net.request;

import android.util.Log;

import com.a.a.a.j;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONObject;

/**
 * Reports the raw bytes first, then parses JSON on a separate thread and reports the parsed value
 * as well.
 */
class JsonResponseHandler extends j {

	protected ResponseCallback handler;

	public JsonResponseHandler() {
		super();
	}

	public JsonResponseHandler(ResponseCallback handler) {
		this();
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
	public void a(int statusCode, Header[] headers, byte[] response) {
		handler.onSuccess(statusCode, headers, response);

		// A 204 response has no body to parse, so an empty JSONObject is delivered at once.
		if (statusCode != HttpStatus.SC_NO_CONTENT) {
			new Thread(new JsonParseTask(this, response, statusCode, headers))
					.start();
		} else {
			JSONObject jsonToReturn = new JSONObject();
			a(statusCode, headers, jsonToReturn);
			handler.onSuccess(statusCode, headers, jsonToReturn);
		}
	}

	@Override
	public void a(int statusCode, Header[] headers, byte[] errorResponse,
			Throwable e) {
		handler.onFailure(statusCode, headers, errorResponse, e);

		// A failure with no body skips parsing and reports a null JSON object.
		if (errorResponse != null) {
			new Thread(new JsonFailureParseTask(this, errorResponse,
					statusCode, headers, e)).start();
		} else {
			Log.v("JsonHttpResponseHandler",
					"response body is null, calling onFailure(Throwable, JSONObject)");
			a(statusCode, headers, e, (JSONObject) null);
			handler.onFailure(statusCode, headers, e, (JSONObject) null);
		}
	}

	@Override
	public void b() {
		handler.onFinish();
	}

}
