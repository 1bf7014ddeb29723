/*
 * Stand-in: the old Alipay SDK's AliPay. No payment can be made here: pay answers that the user
 * cancelled, unless a test set another answer with setTestResult.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

    private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    private static volatile String testResult;

    public AliPay(Activity activity, Handler handler) {
    }

    /** For tests: the answer of every later pay call; null restores the cancelled answer. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    /** Blocking; the answer has the form resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        String result = testResult;
        return result != null ? result : CANCELLED;
    }
}
