/*
 * Parses a failed response's body on the thread that JsonResponseHandler.onFailure starts for it.
 * The outcome goes back through the handler's postRunnable, so the callbacks run on the posting
 * thread rather than here.
 */
package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONException;

class JsonFailureParseTask implements Runnable {

    private final byte[] body;
    private final int statusCode;
    private final Header[] headers;
    private final Throwable error;
    final JsonResponseHandler owner;

    JsonFailureParseTask(JsonResponseHandler owner, byte[] response,
                         int statusCode, Header[] headers, Throwable e) {
        this.owner = owner;
        this.body = response;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = e;
    }

    @Override
    public void run() {
        try {
            Object jsonResponse = owner.parseResponse(body);
            owner.postRunnable(new JsonFailureNotifier(this, jsonResponse, statusCode,
                    headers, this.error));
        } catch (JSONException ex) {
            // A malformed body such as "{oops" lands here, and only the parse exception reaches
            // the callbacks, not the network error.
            owner.postRunnable(new JsonParseErrorFailureNotifier(this, statusCode,
                    headers, ex));
        }
    }
}
