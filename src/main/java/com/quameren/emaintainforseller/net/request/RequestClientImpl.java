/*
 * Implements RequestClient on top of AsyncHttp. Each call tags the caller's ResponseCallback with
 * the URL's path and wraps it in the library handler for the response type fixed at construction.
 * It then passes the URL and handler to the matching AsyncHttp method.
 */
package com.quameren.emaintainforseller.net.request;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.util.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

public class RequestClientImpl implements RequestClient {

	private ResponseType responseType;

	public RequestClientImpl(ResponseType responseType) {
		this.responseType = responseType;
	}

	private ResponseHandlerInterface createResponseHandler(String url,
			ResponseCallback responseHandler) {
		try {
			responseHandler.setTag(new URI(url).getPath());
		} catch (URISyntaxException e) {
		}
		ResponseHandlerInterface handler = null;
		switch (responseType) {
		case JSON:
			handler = new JsonResponseHandler(responseHandler);
			break;
		case Binary:
			handler = new BinaryResponseHandler(responseHandler);
			break;
		case File:
			handler = new FileDownloadHandler(responseHandler);
			break;
		}
		return handler;
	}

	public void get(String url, ResponseCallback responseHandler) {
		AsyncHttp.get(url, createResponseHandler(url, responseHandler));
	}

	@Override
	public void postJson(String url, String requestString,
			ResponseCallback responseHandler) {
		AsyncHttp.postJson(EMaintainForSellerApp.getInstance(), url,
				requestString, createResponseHandler(url, responseHandler));
	}

	@Override
	public void get(String url, HashMap<String, String> params,
			ResponseCallback responseHandler) {
		AsyncHttp.postForm(url, params, createResponseHandler(url, responseHandler));
	}

	@Override
	public void upload(String url, HashMap<String, String> params, File file,
			String fileName, String contentType,
			ResponseCallback responseHandler) {
		Logger.logDebug(
				"AsyncHttpRequest",
				"File upload url："+url +",  path:" + file +", contentType:"+ contentType);
		// Only the file needs a second step, since RequestParams.put can throw when the file can't
		// be opened.
		RequestParams requestParams = new RequestParams(params);
		// If the file cannot be opened the request is never sent; the callback gets a status-0
		// failure and onFinish, as for a request that got no answer.
		try {
			requestParams.put(fileName, file, contentType);
			AsyncHttp.postParams(url, requestParams,
					createResponseHandler(url, responseHandler));
		} catch (FileNotFoundException e) {
			// The byte[] cast picks one overload, because a bare null would fit both the byte[]
			// and the String failure overloads. onStart is never called on this path.
			responseHandler.onFailure(0, null, (byte[]) null, e);
			responseHandler.onFinish();
		}
	}

	@Override
	public void put(String url, ResponseCallback responseHandler) {
		AsyncHttp.put(url, createResponseHandler(url, responseHandler));
	}

	@Override
	public void delete(String url, ResponseCallback responseHandler) {
		AsyncHttp.delete(url, createResponseHandler(url, responseHandler));
	}

	@Override
	public void delete(String url, HashMap<String, String> params,
			ResponseCallback responseHandler) {
		// The application instance is the Context that the library receives with the request.
		AsyncHttp.delete(EMaintainForSellerApp.getInstance(), url, params,
				createResponseHandler(url, responseHandler));
	}

}
