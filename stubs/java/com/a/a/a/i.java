/*
 * Stand-in: obfuscated name of android-async-http's FileAsyncHttpResponseHandler; forwards the
 * served 1.4.5 class's callbacks to the short names the app overrides.
 */
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

public abstract class i extends FileAsyncHttpResponseHandler implements f {

    public i(Context context) {
        super(context);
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

    public void a(int statusCode, Header[] headers, File file) {
    }

    public void a(int statusCode, Header[] headers, Throwable error, File file) {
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
    public void onSuccess(int statusCode, Header[] headers, File file) {
        a(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {
        a(statusCode, headers, error, file);
    }
}
