/*
 * Stand-in: the obfuscated name of android-async-http's response handler type, as the app's
 * net/request classes use it. A thin facade over the served com.loopj.android.http 1.4.5 classes.
 */
package com.a.a.a;

import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;

public interface f extends ResponseHandlerInterface {

    /** onStart */
    void a();

    /** onFinish */
    void b();

    /** onProgress */
    void a(int bytesWritten, int totalSize);

    /** onSuccess */
    void a(int statusCode, Header[] headers, byte[] body);

    /** onFailure */
    void a(int statusCode, Header[] headers, byte[] body, Throwable error);
}
