package com.quameren.emaintainforseller.ui.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quameren.emaintainforseller.net.NetWorkSenser;
import com.quameren.emaintainforseller.net.NetworkListener;
import com.quameren.emaintainforseller.ui.userdefined.UrlRouteWebViewClient;

/**
 * 可以显示web页面的Fragment基类
 */
public abstract class BaseWebViewFragment extends BaseFragment{

	protected NetworkListener networkListener = new NetworkChangeListener(this);

	public static final String TAG = BaseWebViewFragment.class.getSimpleName();

	WebSettings webSettings;

	WebView webView;

	String url;

	UrlRouteWebViewClient webViewClient;

	/**
	 * Set only while the fragment is hidden. It is consumed by onHiddenChanged when the fragment
	 * is shown, or cleared by reloadWebView.
	 */
	boolean pendingReload = false;

	@Override
	public void setData(Object obj) {
		// obj must be a String URL or null. Any other type throws ClassCastException.
		setUrl((String) obj);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void setPendingReload(boolean update) {
		// A request made while the fragment is visible is ignored, so a visible page is never
		// flagged for a later reload.
		if (isHidden()) {
			this.pendingReload = update;
		}
	}

	/**
	 * Precondition: webView, webViewClient and url are already set. RefreshWebViewFragment assigns
	 * the first two before it calls this.
	 */
	public void initWebView() {
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 不支持缩放功能
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		// 不使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 滚动条覆盖在内容之上
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 设置WebViewClient
		webView.setWebViewClient(webViewClient);
		// The page loads only after the settings and the client are in place, so the first
		// navigation already goes through webViewClient.
		webView.loadUrl(url);
	}

	protected abstract void createWebViewClient();

	@Override
	public void reloadWebView() {
		if (webView != null) {
			webView.reload();
			pendingReload = false;
		}
	}

	@Override
	public void forceReload() {
		webView.reload();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The network listener is registered only while the fragment is resumed. onPause removes
		// it.
		NetWorkSenser.addListener(networkListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		NetWorkSenser.removeListener(networkListener);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			if (webView != null && pendingReload) {
				webView.reload();
				pendingReload = false;
			}
		}
	}

}
