/*
 * Stand-in: the old WeChat SDK's IWXAPI implementation. While no WeChat app is installed
 * (the default) every call answers false and nothing is sent. A simulated WeChat app
 * (WXAPIFactory.setTestWXApp) answers a request as the real one does: it starts the calling
 * app's <package>.wxapi.WXPayEntryActivity with the answer, which handleIntent then reads.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

class WXApi implements IWXAPI {

    static final String EXTRA_RESP_TYPE = "wxapi_resp_type";
    static final String EXTRA_RESP_ERRCODE = "wxapi_resp_errcode";

    static volatile boolean installed;
    static volatile int answerErrCode = -2;

    private final Context context;

    WXApi(Context context) {
        this.context = context;
    }

    /**
     * Here this is a flag set by tests; the SDK checks the device for the WeChat app, and its
     * version in isWXAppSupportAPI.
     */
    @Override
    public boolean isWXAppInstalled() {
        return installed;
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return installed;
    }

    @Override
    public boolean registerApp(String appId) {
        return installed;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (!installed) {
            return false;
        }
        Intent answer = new Intent();
        answer.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
        answer.putExtra(EXTRA_RESP_TYPE, req.getType());
        answer.putExtra(EXTRA_RESP_ERRCODE, answerErrCode);
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
            return false;
        }
        final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
        BaseResp resp = new BaseResp() {
            @Override
            public int getType() {
                return type;
            }
        };
        resp.errCode = intent.getIntExtra(EXTRA_RESP_ERRCODE, -1);
        handler.onResp(resp);
        return true;
    }
}
