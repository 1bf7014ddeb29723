/*
 * Stand-in: the old WeChat SDK's BaseReq (a request sent to the WeChat app).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    /** 5 is a pay request. */
    public abstract int getType();
}
