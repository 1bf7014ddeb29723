package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Reports a success body that failed to parse to the callback as a byte-level failure, once.
 */
class JsonParseErrorNotifier implements Runnable {

    private final int statusCode;
    private final Header[] headers;
    private final byte[] body;
    private final JSONException error;
    final JsonParseTask parent;

    JsonParseErrorNotifier(JsonParseTask instance, int statusCode, Header[] headers, byte[] body,
                           JSONException e) {
        this.parent = instance;
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
        this.error = e;
    }

    @Override
    public void run() {
        parent.owner.handler.onFailure(statusCode, headers, body, error);
    }
}
