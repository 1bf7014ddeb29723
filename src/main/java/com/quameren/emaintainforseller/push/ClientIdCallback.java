/*
 * Response handler for the request that binds the push client id to the shop, holding the receiver
 * that made the request.
 */
package com.quameren.emaintainforseller.push;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

class ClientIdCallback extends LoadingResponseHandler {
	
	final GetUIPushReceiver receiver;

	ClientIdCallback(GetUIPushReceiver receiver) {
		this.receiver = receiver;
	}

}
