/*
 * Stand-in: the old WeChat SDK's BaseResp (the WeChat app's answer to a request).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;

    /** The type of the request answered; 5 is a pay request. */
    public abstract int getType();
}
