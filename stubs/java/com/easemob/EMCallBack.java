/*
 * Stand-in: Easemob 2.x chat SDK's EMCallBack (outcome of an asynchronous chat call).
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
