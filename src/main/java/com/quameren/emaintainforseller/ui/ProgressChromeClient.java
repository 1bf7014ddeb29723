/*
 * Posts message 3 to the web home activity's handler once loading reaches 100 percent; lower
 * progress values post nothing.
 */
package com.quameren.emaintainforseller.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewContainer container;

    ProgressChromeClient(WebViewContainer container) {
        this.container = container;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress ==100) {
            container.activity.handler.sendEmptyMessage(3); //更新刷新模式
        }
    }
}
