/*
 * Delivers a parsed error body on the handler's posting thread, choosing the overload by the
 * parsed value's type. JsonFailureParseTask creates it and hands it to
 * JsonResponseHandler.postRunnable.
 */
package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsonFailureNotifier implements Runnable {

    private final Object result;
    private final int statusCode;
    private final Header[] headers;
    private final Throwable error;
    final JsonFailureParseTask parent;

    JsonFailureNotifier(JsonFailureParseTask owner, Object response, int statusCode,
                        Header[] headers, Throwable e) {
        this.parent = owner;
        this.result = response;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = e;
    }

    @Override
    public void run() {
        // For objects and strings, the handler's own hook runs first and then the
        // ResponseCallback, both with the original network error.
        if (result instanceof JSONObject) {
            parent.owner.onFailure(statusCode, headers, error, (JSONObject) result);
            parent.owner.handler.onFailure(statusCode, headers, error,
                    (JSONObject) result);
        } else if (result instanceof JSONArray) {
            // Only the handler hook runs for an array, because ResponseCallback has no failure
            // overload that takes a JSONArray.
            parent.owner.onFailure(statusCode, headers, error, (JSONArray) result);
        } else if (result instanceof String) {
            parent.owner.onFailure(statusCode, headers, (String) result, error);
            parent.owner.handler.onFailure(statusCode, headers, (String) result, error);
        } else {
            // Any other type is reported as a JSONException naming its class, with a null object,
            // and the original error is not passed on.
            JSONException ex = new JSONException("Unexpected response type "
                    + result.getClass().getName());
            parent.owner.onFailure(statusCode, headers, ex, (JSONObject) null);
            parent.owner.handler.onFailure(statusCode, headers, ex,
                    (JSONObject) null);
        }
    }
}
