/*
 * Hosts a WapPayView for web payment and sets the result code when the user backs out. initData
 * reads the pay info, success and failure URLs and the order number from the intent extras.
 * onBackPressed then decides what to do from the page currently shown.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;

import com.quameren.emaintainforseller.util.Logger;

public class WapPayActivity extends BaseActivity {

    public static final String TAG = WapPayActivity.class.getSimpleName();

    String payInfos;
    String okUrl;
    String failUrl;
    String orderNumber;
    boolean showResultOnExit; // 退出支付画面时是否要返回结果

    private WapPayView payView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        payView = new WapPayView(this, this);
        setContentView(payView);
    }

    @Override
    public void initData() {
        // A missing extra gives null, while a non-String extra would fail the cast.
        payInfos = (String) getIntent().getSerializableExtra("EXTRA_KEY_PAYINFOS");
        okUrl = (String) getIntent().getSerializableExtra("EXTRA_KEY_RESULT_OK_URL");
        failUrl = (String) getIntent().getSerializableExtra("EXTRA_KEY_RESULTFAIL_URL");
        orderNumber = getIntent().getStringExtra("orderNumber");
    }

    @Override
    public void onBackPressed() {
        Logger.logDebug(TAG, "onBackPressed() -> cur url:" + payView.getCurrentUrl());

        // The pay-later page closes with RESULT_OK and the order-review page with 404, both at
        // once. Otherwise the view goes back one page if it can. Only when the activity is
        // actually left is 400 set, and only if showResultOnExit is true.
        if (payView.isLaterToPayUrl()) {
            WapPayActivity.this.setResult(RESULT_OK);
            super.onBackPressed();
        } else if (payView.isOrderReviewUrl()) {
            WapPayActivity.this.setResult(404);
            super.onBackPressed();
        } else if (payView.canGoBack()) {
            payView.goBack();
        } else {
            if (showResultOnExit) {
                WapPayActivity.this.setResult(400);
            }
            super.onBackPressed();
        }
    }

}
