/*
 * Stand-in: obfuscated name of android-async-http's JsonHttpResponseHandler. It extends the served
 * 1.4.5 AsyncHttpResponseHandler (whose JSON subclass makes the byte callbacks final) and makes
 * the body parser and postRunnable public, as the app's parse tasks call them from outside.
 */
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class j extends AsyncHttpResponseHandler implements f {

    /** Parses a body into a JSONObject, JSONArray, String, Boolean or Number; null for none. */
    public Object a(byte[] body) throws JSONException {
        if (body == null) {
            return null;
        }
        String text = new String(body, java.nio.charset.StandardCharsets.UTF_8).trim();
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            return new JSONTokener(text).nextValue();
        }
        return text;
    }

    /** postRunnable: runs on the handler's looper. */
    public void a(Runnable runnable) {
        postRunnable(runnable);
    }

    public void a() {
    }

    public void b() {
    }

    public void a(int bytesWritten, int totalSize) {
    }

    public void a(int statusCode, Header[] headers, byte[] body) {
    }

    public void a(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }

    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    public void a(int statusCode, Header[] headers, JSONArray response) {
    }

    public void a(int statusCode, Header[] headers, Throwable error, JSONObject response) {
    }

    public void a(int statusCode, Header[] headers, Throwable error, JSONArray response) {
    }

    public void a(int statusCode, Header[] headers, String response, Throwable error) {
    }

    @Override
    public void onStart() {
        a();
    }

    @Override
    public void onFinish() {
        b();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        a(bytesWritten, totalSize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        a(statusCode, headers, body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        a(statusCode, headers, body, error);
    }
}
