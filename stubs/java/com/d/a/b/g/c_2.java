/*
 * Stand-in: obfuscated name of the old WeChat SDK's WXAPIFactory; the API it makes delegates to
 * com.tencent.mm.sdk.openapi's.
 */
package com.d.a.b.g;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class c_2 {

    /** createWXAPI(context, appId) */
    public static a_2 a(Context context, String appId) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        return new a_2() {
            @Override
            public boolean a() {
                return api.isWXAppInstalled();
            }

            @Override
            public boolean b() {
                return api.isWXAppSupportAPI();
            }

            @Override
            public boolean a(String appId) {
                return api.registerApp(appId);
            }

            @Override
            public boolean a(BaseReq req) {
                return api.sendReq(req);
            }
        };
    }
}
