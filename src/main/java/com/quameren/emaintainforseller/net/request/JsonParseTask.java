/*
 * Parses a successful response body on the thread that JsonResponseHandler.onSuccess starts for
 * it. A parsed value goes to JsonSuccessNotifier; a JSONException goes, with the raw body, to
 * JsonParseErrorNotifier.
 */
package com.quameren.emaintainforseller.net.request;

import org.apache.http.Header;
import org.json.JSONException;

class JsonParseTask implements Runnable {

    private final byte[] body;
    private final int statusCode;
    private final Header[] headers;
    final JsonResponseHandler owner;

    JsonParseTask(JsonResponseHandler owner, byte[] response, int statusCode, Header[] headers) {
        this.owner = owner;
        this.body = response;
        this.statusCode = statusCode;
        this.headers = headers;
    }

    @Override
    public void run() {
        try {
            // Either outcome is handed to owner.postRunnable(Runnable) rather than run here, so callbacks do
            // not run on this parse thread.
            Object jsonResponse = owner.parseResponse(body);
            owner.postRunnable(new JsonSuccessNotifier(this, jsonResponse, statusCode,
                    headers));
        } catch (JSONException e) {
            // A truncated body such as "[1,2" ends here, so a request that got a success status
            // still reaches the callback as a failure.
            owner.postRunnable(new JsonParseErrorNotifier(this, statusCode, headers, body,
                    e));
        }
    }
}
