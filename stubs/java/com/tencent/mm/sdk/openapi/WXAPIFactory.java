/*
 * Stand-in: the old WeChat SDK's WXAPIFactory. By default the WeChat app is not installed, so
 * nothing can be paid; a test may install a simulated WeChat app with setTestWXApp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    /**
     * This stub ignores appId, unlike the SDK's factory, which keeps it.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    /**
     * For tests: whether the simulated WeChat app is installed (and supports the API), and the
     * errCode it answers every request with (0 success, -1 error, -2 cancelled).
     */
    public static void setTestWXApp(boolean installed, int errCode) {
        WXApi.installed = installed;
        WXApi.answerErrCode = errCode;
    }
}
