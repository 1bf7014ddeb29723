/*
 * Reports, on the handler's posting thread, an error body that failed to parse. Both the handler
 * hook and the ResponseCallback get the JSONException and a null JSONObject.
 */
package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class JsonParseErrorFailureNotifier implements Runnable {

    private final int statusCode;
    private final Header[] headers;
    private final JSONException error;
    final JsonFailureParseTask parent;

    JsonParseErrorFailureNotifier(JsonFailureParseTask instance, int statusCode,
                                  Header[] headers, JSONException error) {
        this.parent = instance;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = error;
    }

    @Override
    public void run() {
        // The handler hook runs first and then the callback, the same order the other notifiers
        // use.
        parent.owner.onFailure(statusCode, headers, error, (JSONObject) null);
        parent.owner.handler.onFailure(statusCode, headers, error, (JSONObject) null);
    }
}
