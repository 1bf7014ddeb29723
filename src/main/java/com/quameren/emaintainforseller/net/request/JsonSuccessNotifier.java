/*
 * Delivers a parsed success body on the handler's posting thread, calling the handler's JSON hook
 * and then the ResponseCallback with the same value.
 */
package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class JsonSuccessNotifier implements Runnable {

    private final Object result;
    private final int statusCode;
    private final Header[] headers;
    final JsonParseTask parent;

    JsonSuccessNotifier(JsonParseTask owner, Object response, int statusCode, Header[] headers) {
        this.parent = owner;
        this.result = response;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        if (result instanceof JSONObject) {
            parent.owner.onSuccess(statusCode, headers, (JSONObject) result);
            parent.owner.handler.onSuccess(statusCode, headers, (JSONObject) result);
        } else if (result instanceof JSONArray) {
            parent.owner.onSuccess(statusCode, headers, (JSONArray) result);
            parent.owner.handler.onSuccess(statusCode, headers, (JSONArray) result);
        } else {
            // A value that is neither an object nor an array, such as the String "OK" or null from
            // a missing body, is reported as a new empty JSONObject.
            JSONObject jsonToReturn = new JSONObject();
            parent.owner.onSuccess(statusCode, headers, jsonToReturn);
            parent.owner.handler.onSuccess(statusCode, headers, jsonToReturn);
        }
    }
}
