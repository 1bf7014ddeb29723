/*
 * Bridges page events to an Android Handler. Three public message codes tell the Handler's owner
 * to finish a pull refresh, change the refresh mode or play a voice tip, and sendImageUrl runs a
 * JavaScript call in the WebView. All work goes through the Handler, so it runs on that Handler's
 * looper thread, which for WebView calls has to be the UI thread.
 */
package com.quameren.emaintainforseller.entity;

import android.os.Handler;
import android.webkit.WebView;

public class JsCallback {
    
    public static final int MSG_REFRESH_COMPLETE = 0;
    public static final int MSG_SET_REFRESH_MODE = 1;
    public static final int MSG_VOICE_TIP_PLAY = 2;
    
    private Handler mHandler;
    private WebView mWebView;
    
    public JsCallback(Handler handler) {
        mHandler = handler;        
    }

    /**
     * sendImageUrl needs this constructor, because it calls loadUrl on the stored WebView.
     */
    public JsCallback(Handler handler, WebView webView) {
        this(handler);
        mWebView = webView;
    }

    /**
     * Hands an uploaded image's url back to the page under the key of the image it replaces.
     */
    public void sendImageUrl(final String url, final String key, final boolean deleted) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:sendImageUrl('" + url + "','" + key + "'," + deleted + ")");
            }
        });
    }
    
    /**
     * Both pull responses send the same code, so the receiver cannot tell a pull-down from a
     * pull-up.
     */
    public void pullDownResponse(boolean hasMoreContent) {
        mHandler.sendEmptyMessage(MSG_REFRESH_COMPLETE);
    }
    
    public void pullUpResponse(boolean hasMoreContent) {
        mHandler.sendEmptyMessage(MSG_REFRESH_COMPLETE);
    }
    
    public void setPullMode(int mode) {
        // The mode travels in arg1 of the message, and arg2 is always 0.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_REFRESH_MODE, mode, 0));
    }
    public void startVoiceTip(){
        mHandler.sendEmptyMessage(MSG_VOICE_TIP_PLAY);
    }

}
