/*
 * Builds request clients; the one kind offered handles JSON responses.
 */
package com.quameren.emaintainforseller.net.request;

public class RequestClientFactory {

	public static RequestClient createJsonClient() {
		return new RequestClientImpl(ResponseType.JSON);
	}
}
