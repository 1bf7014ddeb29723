/*
 * Stand-in: obfuscated name of android-async-http's BinaryHttpResponseHandler; forwards the
 * served 1.4.5 class's callbacks to the short names the app overrides.
 */
package com.a.a.a;

import com.loopj.android.http.BinaryHttpResponseHandler;

import org.apache.http.Header;

public abstract class h extends BinaryHttpResponseHandler implements f {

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
