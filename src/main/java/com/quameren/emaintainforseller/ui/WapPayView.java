/*
 * Hosts the Alipay WAP payment page in a WebView for WapPayActivity. The constructor inflates the
 * layout, then enables JavaScript, sets UTF-8 as the default encoding, attaches
 * WapPayWebViewClient and loads the activity's payInfos string as the URL. The client shows and
 * hides progressBar and calls showLoadFailedDialog on load errors. The activity reads the current
 * URL, back history and prefix matches through the public methods.
 */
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
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;

class WapPayView extends FrameLayout {
	
	final WapPayActivity activity;

    private final String laterToPayUrl = "http://wappay.example/aliWapPayResult/laterToPay";

    private final String repayUrl = "http://wappay.example/aliWapPayResult/repay";

    private final String orderReviewUrl = "http://wappay.example/aliWapPayResult/orderReview";
	
	private WebView webView;
	
	/**
	 * Package-visible so WapPayWebViewClient can show and hide it while pages load.
	 */
	ProgressBar progressBar;
	
	public WapPayView(WapPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
        // initViews must run first, because setupWebView uses the webView that initViews finds.
        initViews();
        setupWebView();
    }
	
	@SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(){
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WapPayWebViewClient(this));
        // payInfos is loaded as-is as the page URL.
        webView.loadUrl(activity.payInfos);
    }

    private void initViews(){
        View.inflate(activity, R.layout.activity_wap_pay, this);
        webView = (WebView)findViewById(R.id.main_ad_detail_webview);
        progressBar = (ProgressBar)findViewById(R.id.main_ad_detail_loading);
    }
    
    final void showLoadFailedDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; WapPayDialogListener
        // handles the choice.
        DialogBuilder.create(getContext(), false, false)
                .setCancelable(false).setMessage("支付结果页面加载失败，无法确定订单支付状态，您可以前往订单列表页面查看。")
                .setPositiveButton("前往").setNegativeButton("取消").setButtonListener(new WapPayDialogListener(this));
    }
    
    final void goBack(){
        webView.goBack();
    }
	
	/**
	 * True when the current page URL starts with the activity's okUrl; a null or empty URL gives
	 * false.
	 */
	public boolean isLaterToPayUrl() {
        String url = webView.getUrl();
        return TextUtils.isEmpty(url) ? false : url.startsWith(activity.okUrl);
    }
	
	/**
	 * True when the current page URL starts with the activity's failUrl; a null or empty URL gives
	 * false.
	 */
	public boolean isOrderReviewUrl() {
        String url = webView.getUrl();
        return TextUtils.isEmpty(url) ? false : url.startsWith(activity.failUrl);
    }
	
	public boolean canGoBack(){
        return webView.canGoBack();
    }
	
	public String getCurrentUrl(){
        return webView.getUrl();
    }
}
