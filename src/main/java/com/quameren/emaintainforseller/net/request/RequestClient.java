/*
 * Declares the requests the app can make, each one reporting its outcome to a ResponseCallback.
 */
package com.quameren.emaintainforseller.net.request;

import java.io.File;
import java.util.HashMap;

public interface RequestClient {

	/**
	 * Each call returns a new RequestClientImpl set up for JSON responses.
	 */
	public static RequestClient getInstance() {
		return RequestClientFactory.createJsonClient();
	}

	public void get(String url, ResponseCallback responseHandler);

	public void postJson(String url, String body,
			ResponseCallback responseHandler);

	/**
	 * The implementation sends this as a GET with params in the query string.
	 */
	public void get(String url, HashMap<String, String> params,
			ResponseCallback responseHandler);

	public void upload(String url, HashMap<String, String> params, File file,
			String fileName, String contentType,
			ResponseCallback responseHandler);

	public void put(String url, ResponseCallback responseHandler);

	public void delete(String url, ResponseCallback responseHandler);

	public void delete(String url, HashMap<String, String> params,
			ResponseCallback responseHandler);
}
