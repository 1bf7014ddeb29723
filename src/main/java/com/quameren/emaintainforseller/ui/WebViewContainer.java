/*
 * Hosts the web home page: a pull-to-refresh WebView with a loading bar, two JavaScript bridges
 * and a client that updates the title. The constructor inflates the layout, then configures
 * settings and loads the activity's url, so the activity's handler and url must be set before the
 * container is built. Pulling down reloads the page; pulling up runs the view's own action and
 * ends the refresh after three seconds.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.api.UrlBuilder;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

class WebViewContainer extends FrameLayout
        implements PullToRefreshBase.OnRefreshListener2<WebView> {
    WebView webView;
    PullToRefreshWebView2 pullRefreshWebView;
    private ProgressBar loadingBar;
    private UrlRouteWebViewClient webClient;

    /**
     * PullRefreshHandler reads this field to restore the mode after a page load.
     */
    PullToRefreshBase.Mode refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
    final OneTabHomeActivity activity;

    public WebViewContainer(OneTabHomeActivity oneTabHomeActivity, Context context) {
        super(context);
        this.activity = oneTabHomeActivity;
        initViews();
        initWebSettings();
    }

    private void initViews() {
        inflate(activity, R.layout.activity_web_view, this);
        pullRefreshWebView = (PullToRefreshWebView2) findViewById(R.id.pull_refresh_webview);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        if (pullRefreshWebView != null) {
            pullRefreshWebView.setOnRefreshListener(this);
            pullRefreshWebView.setMode(refreshMode);
        }

        // This call sits outside the null check above, so the layout must contain the pull-refresh
        // view.
        webView = pullRefreshWebView.getRefreshableView();

        webView.removeJavascriptInterface("android"); //js调用java方法
        // Scripts reach JsCallback, which is given the activity's handler, as "android", and reach
        // WebAppInterface as "mallTitle".
        webView.addJavascriptInterface(new JsCallback(activity.handler), "android");

        webView.addJavascriptInterface(activity.new WebAppInterface(), "mallTitle");
    }

    private void initWebSettings() {
        // The client needs webView, so the settings step runs after initViews.
        webClient = new WebPageClient(this, activity, webView);
        webClient.setProgressBar(loadingBar);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.loadUrl(activity.url);
    }

    protected void loadPage(String url) {
        // A null or empty URL is ignored; any other URL goes through UrlBuilder.buildLocationUrl
        // before loading.
        if (!TextUtils.isEmpty(url)) {
            String newUrl = new String(url);
            newUrl = UrlBuilder.buildLocationUrl(newUrl);
            webView.loadUrl(newUrl);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        webView.reload();
        // After a pull-down reload, the client has no progress bar, and nothing in this class sets
        // it back.
        webClient.setProgressBar(null);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
        refreshView.pullUpToDoSth();
        // The 3000 ms delay ends the pull-up indicator whether or not pullUpToDoSth has finished.
        refreshView.postDelayed(new RefreshCompleteTask(WebViewContainer.this, refreshView), 3000);
    }

}
