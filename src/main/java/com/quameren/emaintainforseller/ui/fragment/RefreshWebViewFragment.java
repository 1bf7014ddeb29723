package com.quameren.emaintainforseller.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.entity.JsCallback;
import com.quameren.emaintainforseller.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.extras.PullToRefreshWebView2;

/**
 * 可以下拉刷新的WebView基类
 */
public abstract class RefreshWebViewFragment extends BaseWebViewFragment implements
        OnRefreshListener2<WebView> {
	
	/**
	 * Stays -1 until useLayoutResource sets a real layout id. Subclasses must assign it there.
	 */
	int layoutResId = -1;
    PullToRefreshWebView2 refreshWebView;
    ProgressBar progressBar;
    // 下拉刷新模式
    protected Mode refreshMode = Mode.BOTH;
    
    protected abstract boolean useLayoutResource();
    
    @Override
	public void initWebView() {
		 // Runs first so the subclass's refreshMode is in place before setMode.
		 configureRefresh();
		 if(refreshWebView != null){
			 refreshWebView.setOnRefreshListener(this);
			 refreshWebView.setMode(refreshMode);
		 }		
		 // refreshWebView is used here without the check above, so the layout must contain
		 // pull_refresh_webview.
		 webView = refreshWebView.getRefreshableView();
		 // Removing the interface first keeps only one "android" interface when initWebView runs
		 // again on a reused view.
		 webView.removeJavascriptInterface("android"); 
		 // 添加JS回调接口
		 webView.addJavascriptInterface(new JsCallback(jsHandler), "android");
		 webView.setWebChromeClient(new ProgressChromeClient(this));
		 // 子类实现，要创建特定的WebViewClient
		 createWebViewClient();
		 webViewClient.setProgressBar(progressBar);
		 // The base setup attaches webViewClient and loads url, so it has to come last.
		 super.initWebView();
	}
    
    //需要子类实现的初始化操作
    Handler jsHandler = new RefreshHandler(this);
    protected void configureRefresh() {
    
    }
    public void bindViews() {
        
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// Subclasses must return true and set layoutResId. Otherwise no view is created.
    	if(!useLayoutResource()){
    		Logger.logError("RefreshWebViewFragment", "must Override method:setLayoutResource");
    		return null;
    	}else{
    		 if (rootView == null) {
    	            rootView = inflater.inflate(layoutResId, container, false);
    	            refreshWebView = (PullToRefreshWebView2) rootView
    	                    .findViewById(R.id.pull_refresh_webview);
    	            progressBar = (ProgressBar) rootView
    	                    .findViewById(R.id.progress_bar);
    	            //.....子类在bindViews中bind各自的View
    	        }
    	        // 绑定View
    	        bindViews();
    	        initWebView();
    	        return rootView;
    	}
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
        webView.reload();
        // Detaches the progress bar for a pull-down reload. Only initWebView attaches it again.
        webViewClient.setProgressBar(null);
    }
    

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
		refreshView.pullUpToDoSth();
		// The pull-up ends after a fixed 3000 ms delay, not when loading completes.
		refreshView.postDelayed(new RefreshCompleteRunnable(this, refreshView), 3000);
    }
}
