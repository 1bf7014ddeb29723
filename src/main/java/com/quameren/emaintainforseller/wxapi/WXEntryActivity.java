/*
 * Defines no members, so it runs exactly as the WapPayActivity it extends.
 */
package com.quameren.emaintainforseller.wxapi;

import com.alipay.android.app.sdk.WapPayActivity;

public class WXEntryActivity extends WapPayActivity {

}
