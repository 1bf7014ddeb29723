/*
 * Stand-in: obfuscated name of the old WeChat SDK's PayReq (fields appId, partnerId, prepayId,
 * nonceStr, timeStamp, packageValue, sign become c..i).
 */
package com.d.a.b.f;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class a_2 extends BaseReq {

    /** appId */
    public String c;
    /** partnerId */
    public String d;
    /** prepayId */
    public String e;
    /** nonceStr */
    public String f;
    /** timeStamp */
    public String g;
    /** packageValue */
    public String h;
    /** sign */
    public String i;

    /** A pay request. */
    @Override
    public int getType() {
        return 5;
    }
}
