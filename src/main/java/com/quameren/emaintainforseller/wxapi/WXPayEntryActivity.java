/*
 * Receives WeChat SDK payment answers and reports each to an open claim payment screen or to the
 * pay results page. onCreate builds the SDK handle at once when pendingResume is set; otherwise it
 * first fetches the app id through WxAppIdCallback, which stores it in wxAppId and calls
 * initWxApi. The static fields are shared with other screens: payOrderId names the order reported
 * and claimPayment is the screen to notify.
 */
package com.quameren.emaintainforseller.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.ui.BaseActivity;
import com.quameren.emaintainforseller.ui.CommodityFillOrdersActivity;
import com.quameren.emaintainforseller.ui.CommodityPayResultsActivity;
import com.quameren.emaintainforseller.ui.PaymentNotUiActivity;
import com.quameren.emaintainforseller.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    public static final String TAG = WXPayEntryActivity.class.getSimpleName();
    public static String wxAppId;
    public static boolean pendingResume;
    public static String payOrderId = "";
    /** The claim payment waiting for this answer; mall payments leave none open. */
    public static PaymentNotUiActivity claimPayment;

    private IWXAPI wxApi;

    private void finishWithResult(boolean paySuccess, String orderId) {
        // A finishing or absent claim screen is bypassed and the results page opens instead.
        if (claimPayment != null && !claimPayment.isFinishing()) {
            claimPayment.handlePayResult(orderId, paySuccess);
        } else {
            CommodityPayResultsActivity.start(this, orderId, paySuccess);
        }
        finish();
    }

    final void initWxApi() {
        String appid = wxAppId;
        if (TextUtils.isEmpty(appid)) {
            // Without a fetched id, a fixed fallback id is passed to the SDK.
            appid = "YOUR_WX_APP_ID";
        }
        wxApi = WXAPIFactory.createWXAPI(this, appid);
        // Feeds the launching intent to the SDK, which answers through onResp or onReq on this
        // activity.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pendingResume) {
            initWxApi();
        } else {
            requestWxAppId();
        }
    }

    private void requestWxAppId() {
        // 获取微信支付的AppId
        ApiService.SINGLETON.getPaySettings(new WxAppIdCallback(this, this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // wxApi is set only by initWxApi, so this expects the API object to exist before a new
        // intent arrives.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void initLayout() {

    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        Logger.logDebug(TAG, "onPayFinish, errCode = " + resp.errCode);

        boolean isPayReturn = false;

        // Only responses of type 5 are handled; each also closes the fill-orders screen.
        if (resp.getType() == 5) {
            isPayReturn = true;
            CommodityFillOrdersActivity.finishActivity();
        }
        if (isPayReturn) {
            // errCode 0 reports success, while -1 and every other code report failure; with an
            // empty payOrderId nothing is reported and this activity stays open.
            if (resp.errCode == 0) {
                // 0表示成功，处理结果
                if (!TextUtils.isEmpty(payOrderId))
                    finishWithResult(true, payOrderId);
            } else if (resp.errCode == -1) {
                // 支付失败
                if (!TextUtils.isEmpty(payOrderId))
                    finishWithResult(false, payOrderId);
            } else {
                // 其他结果同样按失败处理
                if (!TextUtils.isEmpty(payOrderId))
                    finishWithResult(false, payOrderId);
            }
        }
    }

    @Override
    public void initData() {

    }

}
