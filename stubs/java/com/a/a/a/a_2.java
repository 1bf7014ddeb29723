/*
 * Stand-in: obfuscated name of android-async-http's AsyncHttpClient, with the short method names
 * the app calls mapped onto the served 1.4.5 class.
 */
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class a_2 extends AsyncHttpClient {

    /** setTimeout */
    public void b(int timeout) {
        setTimeout(timeout);
    }

    /** setMaxRetriesAndTimeout */
    public void a(int retries, int timeout) {
        setMaxRetriesAndTimeout(retries, timeout);
    }

    /** setThreadPool */
    public void a(ThreadPoolExecutor pool) {
        setThreadPool(pool);
    }

    /** setMaxConnections */
    public void a(int maxConnections) {
        setMaxConnections(maxConnections);
    }

    /** setSSLSocketFactory */
    public void a(SSLSocketFactory factory) {
        setSSLSocketFactory(factory);
    }

    /** get(url, handler) */
    public void a(String url, f handler) {
        get(url, handler);
    }

    /** put(url, handler) */
    public void b(String url, f handler) {
        put(url, handler);
    }

    /** get(url, params, handler) */
    public void a(String url, t params, f handler) {
        get(url, params, handler);
    }

    /** post(url, params, handler) */
    public void b(String url, t params, f handler) {
        post(url, params, handler);
    }

    /** post(context, url, entity, contentType, handler) */
    public void a(Context context, String url, HttpEntity entity, String contentType, f handler) {
        post(context, url, entity, contentType, handler);
    }
}
