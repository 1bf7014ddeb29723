package com.quameren.emaintainforseller.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.api.UrlBuilder;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.quameren.emaintainforseller.ui.WebViewActivity.WebAppInterface;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

class WebViewActivityContainer extends FrameLayout implements OnRefreshListener2<WebView>{
	
	final WebViewActivity activity;
	PullToRefreshWebView2 refreshView;
	WebView webView;
	UrlRouteWebViewClient webClient;
	JsCallback jsCallback;
	private ProgressBar progressBar;
	Mode mode = Mode.PULL_FROM_START;  //默认从顶部开始刷新
	
	public WebViewActivityContainer(WebViewActivity activity, Context context) {
		super(context);
		this.activity = activity;
		initViews();
		initWebView();
	}

	//添加视图
	private void initViews() {
		View.inflate(activity, R.layout.activity_web_view, this);
		refreshView = (PullToRefreshWebView2)findViewById(R.id.pull_refresh_webview);
		progressBar = (ProgressBar)findViewById(R.id.loading_bar);
		
		if (refreshView != null) {
		    refreshView.setOnRefreshListener(this);
		    refreshView.setMode(mode);
		}
		
		webView = refreshView.getRefreshableView();
		webView.removeJavascriptInterface("android");
		jsCallback = new JsCallback(activity.uiHandler, webView);
		webView.addJavascriptInterface(jsCallback, "android");
		webView.addJavascriptInterface(activity.new WebAppInterface(), "mallTitle");
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		webClient = new LoginWebViewClient(this, activity, webView);
		webClient.setProgressBar(progressBar);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setUseWideViewPort(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new WebViewActivityProgressChromeClient(this));
		
		if(!TextUtils.isEmpty(activity.orderId)){
			activity.url = UrlBuilder.buildShopUrl(activity.url, activity.orderId);
		}
		webView.loadUrl(activity.url);
	}

	//下拉
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
		webView.reload();
		webClient.setProgressBar(null);  //刷新时不显示加载进度条
	}

	//上拉
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		refreshView.pullUpToDoSth();
		refreshView.postDelayed(new WebViewActivityRefreshCompleteTask(this, refreshView), 3000L);
	}
}
