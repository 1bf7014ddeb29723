/*
 * WebView client for WapPayView that tracks page loading and catches the result links of the WAP
 * pay page. Starting a load shows the progress bar and finishing hides it. When the activity's
 * showResultOnExit flag is set, the next finished page also clears the back history and resets the
 * flag. A load error opens the load-failed dialog. Every navigation is taken over: the repay,
 * order-review and later-to-pay links each end the activity in their own way, and all other URLs
 * load in the same WebView.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameren.emaintainforseller.util.Logger;

class WapPayWebViewClient extends WebViewClient {
	
	final WapPayView view;

    WapPayWebViewClient(WapPayView view) {
        this.view = view;
    }
	
	@Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.view.progressBar.setVisibility(View.GONE);
        // Clearing history here stops goBack from returning to pages loaded before this one.
        if(this.view.activity.showResultOnExit){
        	view.clearHistory();
        	this.view.activity.showResultOnExit = false;
        }
    }
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.logDebug(WapPayActivity.TAG, "onPageStarted() -> cur url:" + url);
        super.onPageStarted(view, url, favicon);
        this.view.progressBar.setVisibility(View.VISIBLE);
    }
	
	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.view.showLoadFailedDialog();
    }
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logDebug(WapPayActivity.TAG, "shouldOverrideUrlLoading() -> cur url:--->" + url);
        // These are exact string matches, so a result link with a query string or a trailing slash
        // falls to the else branch and loads normally.
        if(url.equals("http://wappay.example/aliWapPayResult/repay")){
        	// The flag is set on the activity before it finishes, and the order payment screen is
        	// opened for the same order number.
        	this.view.activity.showResultOnExit = true;
        	CommodityOrderPaymentActivity.start(this.view.activity, this.view.activity.orderNumber);
        	this.view.activity.finish();
        }else if(url.equals("http://wappay.example/aliWapPayResult/orderReview")){
        	// Goes to the order list with "0" and reports RESULT_OK, the same as the positive
        	// button of the load-failed dialog.
        	CommodityMyOrdersActivity.start(this.view.activity, "0");
            this.view.activity.setResult(Activity.RESULT_OK);
        	this.view.activity.finish();
        }else if(url.equals("http://wappay.example/aliWapPayResult/laterToPay")){
        	this.view.activity.setResult(Activity.RESULT_OK);
        	this.view.activity.finish();
        }else{
        	view.loadUrl(url);
        }
        // Always true, so the WebView never navigates on its own; the else branch loads the URL in
        // this view instead.
        return true;
    }
}
