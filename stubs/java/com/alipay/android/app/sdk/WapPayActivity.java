/*
 * Stand-in: the old Alipay SDK's WapPayActivity. No payment page can be shown here, so it
 * finishes at once without a result (not paid).
 */
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Bundle;

public class WapPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
