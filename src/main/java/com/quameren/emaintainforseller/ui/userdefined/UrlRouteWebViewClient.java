/*
 * Intercepts link loads in a WebView and turns special URLs into app actions: the w2nw and w2l
 * pseudo-hosts open pages, log in, exit, finish the screen or start native activities chosen by
 * number, and tel: links open a confirm-then-dial dialog. shouldOverrideUrlLoading tests its
 * branches in order and the first match wins, so the specific w2l forms must stay before the
 * catch-all w2l pattern. Page events drive an optional progress bar and, on the app's own hosts,
 * push account and device info into the page's script. The routingEnabled flag, set by
 * callJavascript or the setters, gates only the three image-link branches.
 */
package com.quameren.emaintainforseller.ui.userdefined;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quameren.emaintainforseller.api.CommonParams;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.quameren.emaintainforseller.ui.CommodityClassifyActivity;
import com.quameren.emaintainforseller.ui.CommodityDetailsActivity;
import com.quameren.emaintainforseller.ui.CommodityFillOrdersActivity;
import com.quameren.emaintainforseller.ui.CommodityMyOrdersActivity;
import com.quameren.emaintainforseller.ui.DownInOutWebActivity;
import com.quameren.emaintainforseller.ui.PaymentNotUiActivity;
import com.quameren.emaintainforseller.ui.WebViewActivity;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.DeviceInfo;
import com.quameren.emaintainforseller.util.Logger;
import com.quameren.emaintainforseller.util.VerifyUtil;
import com.zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UrlRouteWebViewClient extends WebViewClient{
	
	/**
	 * Package-visible so the dial listener can start the dialer with it; activities started from
	 * it set FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
	 */
	Context context;
	/**
	 * Target of every javascript: call this class makes; each such call is skipped while it is
	 * null.
	 */
	private WebView webView;
	private ProgressBar progressBar;
	
	//标志是否充许跳转
	private boolean routingEnabled = true;

	@SuppressWarnings({"unchecked", "rawtypes"})
	static final SparseArray<Object[]> pageRoutes = new SparseArray<Object[]>();
	static {
		pageRoutes.put(1, new Object[] { WebViewActivity.class, new String[] { "url" } });
		pageRoutes.put(2, new Object[] { CommodityClassifyActivity.class });
		pageRoutes.put(3, new Object[] { CommodityDetailsActivity.class, new String[] { "commodityId", "skuId" } });
		pageRoutes.put(4, new Object[] { CommodityFillOrdersActivity.class, new String[] { "from", "groupPurchasingId" }});
        pageRoutes.put(5, new Object[] { CaptureActivity.class });
        pageRoutes.put(6, new Object[] { CommodityMyOrdersActivity.class, new String[] { "orderStatus" }});
        pageRoutes.put(7, new Object[] { PaymentNotUiActivity.class, new String[] { "claimOrderId", "orderChannel", "payChannelKey" }});
	}
	
	
	public UrlRouteWebViewClient(Context context,WebView view){
		this.context = context;
		this.webView = view;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
	@SuppressWarnings("unchecked")
	private void startRoutedActivity(WebView view, Map<String, String> params) {
		//从参数中读取androidName， 如果androidName不是页面编号则报错
		String androidNameValue = params.get("androidName");

		int code;
		try {
			// A missing or non-numeric androidName throws here, so the user gets a toast and
			// nothing starts.
			code = Integer.valueOf(androidNameValue);
		} catch (NumberFormatException e) {
			ToastUtil.showToast("跳转的页面不存在，页面编号:" + androidNameValue, 0);
			return;
		}

		// The WebView must have been built with an Activity context, or this cast fails.
		Activity currentActivity = (Activity) view.getContext();
		Object[] route = pageRoutes.get(code);
		// A numeric code with no route, such as 9, is dropped without a toast.
		if (route != null) {
			Class activityClass = (Class) route[0];
			Intent intent = new Intent(currentActivity, activityClass);
			if (route.length > 1) {
				String[] extras = (String[]) route[1];
				for (int i = 0; i < extras.length; i++) {
					String key = extras[i];
					// A key absent from the query puts a null extra: androidName=3&commodityId=12
					// starts CommodityDetailsActivity with commodityId "12" and skuId null.
					intent.putExtra(key, params.get(key));
				}
			}
			// The page number doubles as the request code, so the caller's result handler can tell
			// which routed page returned.
			currentActivity.startActivityForResult(intent, code);
		}
	}
	
	//使用WebViewActivity打开Url
	private void openInWebView(String url){
		Intent intent  = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	private String decodeUrl(String url) {
		try {
			// UTF-8 is always supported, so the fallback return of the raw text is not expected to
			// be reached.
			return URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}

		return url;
	}
	
	//解析url中的查询参数
	private Map<String, String> parseQuery(String url){
		Logger.logDebug("EWebViewClient", "超链接----=====>：" + url);
		int qm = url.indexOf("?");
		// With no "?", indexOf gives -1 and the whole URL is treated as the query.
		String query = url.substring(qm +1);
		String[] pairs = query.split("&");
		Map<String, String> ret = new HashMap<String, String>(pairs.length);
		for(String pair : pairs){
			int eq = pair.indexOf("=");
			// A parameter with no "=" carries no value and is skipped; each value is decoded on
			// its own, so an encoded "&" or "=" stays inside it.
			if (eq < 0) {
				continue;
			}
			// Keys stay as written and a repeated key keeps its last value:
			// ?presentType=1&androidName=3&x=a%20b gives presentType "1", androidName "3" and x "a
			// b".
			ret.put(pair.substring(0, eq), decodeUrl(pair.substring(eq + 1)));
		}
		return ret; 
	}
	
	private JSONObject buildAtomInfo() {

		String shopAccountId = CommonParams.getShopAccountId();
		String businessInfoId = CommonParams.getBusinessInfoId();
		JSONObject atomInfo = new JSONObject();
		try {
			atomInfo.put("shopAccountId", shopAccountId);
			atomInfo.put("businessInfoId", businessInfoId);
			atomInfo.put("userId", UserPrefs.getUserId());
			atomInfo.put("osInfo", CommonParams.getOsInfo());
			atomInfo.put("version", CommonParams.getVersion());
			atomInfo.put("imei", DeviceInfo.getImei());
			// loadUser() is dereferenced directly, so a stored user is expected before a page
			// finishes on the app's hosts.
			atomInfo.put("areaCodeId", UserPrefs.loadUser().getAreaCodeId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return atomInfo;
	}

	private void injectAtomInfo() {
		
		if(webView != null){
			// The JSON text is written straight into the script as an object literal argument.
			webView.loadUrl("javascript:setAtomInfo(" + buildAtomInfo() + ")");
		}
	}
    final void setCallCountFromClient(String countStr) {
    	
		if(webView != null){
			// The count goes through toScriptLiteral so the script receives a JSON value rather
			// than raw text.
			webView.loadUrl("javascript:setCallCountFromClient("+toScriptLiteral(countStr) +")");
		}
	}

	private static String toScriptLiteral(String value) {
		try {
			// Wrapping the parsed value in an array and cutting the brackets serializes it as a
			// script literal: "3" gives 3 and "[1,2]" gives [1,2]; text the tokenizer rejects is
			// quoted as a JSON string instead.
			Object parsed = new JSONTokener(value).nextValue();
			String array = new JSONArray().put(parsed).toString();
			if (array != null && array.length() >= 2) {
				return array.substring(1, array.length() - 1);
			}
		} catch (JSONException e) {
		}
		return JSONObject.quote(value);
	}

	//子类可重写以下方法
	public void onLoginRequested(){}
	public void onHomeRequested(){}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.e("EWebViewClient", "onPageFinished+----url----" + url);
		System.out.println("----url----" + url);
		// Only the app's own pages are given the user's ids and the IMEI.
		String host = Uri.parse(url).getHost();
		// URLs such as about:blank have a null host and get no info.
		if (host != null && host.endsWith(".example")) {
			injectAtomInfo();
		}
		
		if(progressBar != null){
			// Hides the bar that onPageStarted showed.
			progressBar.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		Log.e("EWebViewClient", "onPageStarted+----url----" + url);
		System.out.println("----url----" + url);
		
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.e("EWebViewClient", "shouldOverrideUrlLoading+----url----" + url);
		System.out.println("----url----" + url);
		// true means the URL was handled here and the WebView will not load it.
		boolean processed;
		

		if (TextUtils.isEmpty(url)) {

			// Null or empty URLs get the default answer.
			processed = super.shouldOverrideUrlLoading(view, url);

		} else if (url.contains("wholeVehicleFigure")&&routingEnabled == true) {
			//允许跳转时，全车图使用WebViewActivity打开
			Log.e("EWebViewClient", "shouldOverrideUrlLoading false 进入手机浏览器"+url);
			// Caught only while routingEnabled is true; when it is false these links fall through
			// to the later tests.
			openInWebView(url);

			processed = true;
			
		} else if (url.contains("maintenanceImage")&&routingEnabled == true) {
			//允许跳转时，维修方案图使用WebViewActivity打开
			openInWebView(url);

			processed = true;
 
		} else if (url.contains("maintenanceImageNo")&&routingEnabled == true) {
			//允许跳转时，维修方案图使用WebViewActivity打开
			openInWebView(url);

			processed = true;

		} else if (VerifyUtil.matches(url, "^http://w2nw/{0,1}\\?https?://.*$")) {
			// 过滤 http://w2nw/?...,
			// or http://w2nw?...,
			// 这类协议并跳转WebViewActivity 

			int qm = url.indexOf("?");
			url = url.substring(qm + 1, url.length());
			
			onHomeRequested();
			
			openInWebView(url);
			
			Log.e("EWebViewClient", "--------------VerifyUtilhttp://w2nw/{0,1}\\?http://");

			processed = true;

		} else if (VerifyUtil.matches(url, "^http://w2l/{0,1}\\?login$")) {

			// The base hook does nothing, but the URL is still consumed.
			onLoginRequested();
			Log.e("EWebViewClient", "--------------VerifyUtilhttp:/login");
			processed = true;

		} else if (VerifyUtil.matches(url, "^http://w2l/{0,1}\\?exit$")) {

			// ExitDialogListener quits the app only on button 256 of this dialog.
			DialogBuilder.create(context).setTitle("退出程序").setMessage("确定要退出应用吗？")
										 .setPositiveButton("确定").setNegativeButton("取消")
										 .setOnButtonListener(new ExitDialogListener(this));
			Log.e("EWebViewClient", "--------------VerifyUtilhttp:/exit");
			
			processed = true;
		
		}else if (url.startsWith("http://w2l/?presentType=")) {
			
			Log.e("EWebViewClient", "--------------VerifyUtilhttp:/presentType");
			
			// Must precede the catch-all w2l branch, which would otherwise send these URLs to
			// DownInOutWebActivity.
			Map<String, String> map = parseQuery(url);
			
			Log.e("tp", "~~~~~~~~~~~~~"+url);
			startRoutedActivity(view, map);
			
			processed = true;
		
		} else if (VerifyUtil.matches(url, "^http://w2l/{0,1}\\?.*$")) {

			Log.e("EWebViewClient", "--------------VerifyUtilhttp:/$$$$");
			
			int qm = url.indexOf("?");
			url = url.substring(qm + 1, url.length());
			
			if(url.contains("closeActivity")){
				
				((Activity) view.getContext()).finish();
			}else{
				
				Intent intent  = new Intent(context, DownInOutWebActivity.class);
				intent.putExtra("url", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			
			
			processed = true;
			
		} else if (url.startsWith("tel:")) {

			// 拨号前弹出确认对话框
			String callbackParam = null;

			int qm = url.indexOf("?");

			String number;
			if (qm == -1) {
				// 无callbackParam
				number = url.substring(url.indexOf(":") + 1, url.length());
			} else {
				// 包含callBackParam
				String preQm = url.substring(0, qm);
				// Example: tel:12345?5 gives number 12345, callback "5" and dial URI tel:12345;
				// without "?", tel:12345 is dialed whole and no callback is sent.
				number = url.substring(preQm.indexOf(":") + 1, qm);
				qm = qm + 1;
				callbackParam = url.substring(qm, url.length());
				url = preQm;
			}
			
			// The number is shown as the message and the dialog is not cancelable, so only its
			// buttons close it; DialDialogListener does the dialing.
			DialogBuilder.create(context).setMessage(number).setCancelable(false)
							             .show().setNegativeButton("取消")
							                    .setPositiveButton("呼叫")
							                    .setOnButtonListener(new DialDialogListener(this, url, callbackParam));
			processed = true;
		} else {
			// Every other URL gets the default answer, which lets the WebView load it in place.
			processed = super.shouldOverrideUrlLoading(view, url);
		}
		return processed;
	}
	
	public void callJavascript(String shopAccountId,String functionName,boolean routingFlag){
		
		if(webView != null){
			
			// The routing flag changes only when there is a WebView to call.
			this.routingEnabled=routingFlag;
			// The id is passed through JSONObject.quote so it arrives as a script string literal;
			// functionName is inserted as given.
			webView.loadUrl("javascript:" + functionName + "(" + JSONObject.quote(shopAccountId) + ")");
			Log.e("tp", "------------javascript:" + functionName + "(" + JSONObject.quote(shopAccountId) + ")");
		}
	}

	/**
	 * Same field and effect as setRoutingFlag.
	 */
	public void setRoutingEnabled(boolean routingEnabled) {
		this.routingEnabled = routingEnabled;
	}

	public void setRoutingFlag(boolean routingEnabled) {
		this.routingEnabled =routingEnabled;
		
	}


	

}
