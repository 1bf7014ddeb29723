/*
 * Stand-in: obfuscated name of the old WeChat SDK's IWXAPI.
 */
package com.d.a.b.g;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface a_2 {

    /** isWXAppInstalled() */
    boolean a();

    /** isWXAppSupportAPI() */
    boolean b();

    /** registerApp(appId) */
    boolean a(String appId);

    /** sendReq(req) */
    boolean a(BaseReq req);
}
