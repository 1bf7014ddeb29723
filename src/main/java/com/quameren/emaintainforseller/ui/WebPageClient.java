/*
 * Web client for the web home: after each page finishes loading, it copies the page's title into
 * the activity's titleText and refreshes the title bar.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.webkit.WebView;

import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

class WebPageClient extends UrlRouteWebViewClient {

    final WebViewContainer container;

    WebPageClient(WebViewContainer container, Context context, WebView pageWebView) {
        super(context, pageWebView);
        this.container = container;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //获取title
        container.activity.titleText = view.getTitle();
        container.activity.refreshTitle();
    }
}
