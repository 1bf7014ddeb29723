/*
 * Shows a progress dialog for a network request when constructed with an activity or when show is
 * called, then closes it, logs and reports the result once the byte-array success or failure
 * callback runs. Only these two byte-array callbacks hold logic; the other success and failure
 * overloads are empty for subclasses to fill. Failures become toasts or a network-error dialog,
 * depending on the status code, connectivity, the response body and showError.
 */
package com.quameren.emaintainforseller.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.net.request.ResponseCallback;
import com.quameren.emaintainforseller.ui.dialog.DialogBuilder;
import com.quameren.emaintainforseller.ui.dialog.ToastUtil;
import com.quameren.emaintainforseller.util.Logger;
import com.quameren.emaintainforseller.util.NetworkUtil;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingResponseHandler extends ResponseCallback {

	protected ProgressDialog progressDialog;
	protected Activity activity;
	/**
	 * Only the offline case for status 0 checks this; the server-unreachable and HTTP error toasts
	 * still appear when it is false.
	 */
	protected boolean showError = true;

	/**
	 * Leaves activity and progressDialog null, so dismissDialog does nothing until show has been
	 * called.
	 */
	public LoadingResponseHandler() {
		
	}
	
	public LoadingResponseHandler(Activity activity) {
		this(activity, "努力加载中...");
	}
	
	public LoadingResponseHandler(Activity activity, String message) {
		this();
		this.activity = activity;
		show(activity, message);
	}

	/**
	 * Returns this so it can be chained right after construction.
	 */
	public LoadingResponseHandler setShowError(boolean showError) {
		this.showError = showError;
		return this;
	}

	public void dismissDialog() {
		// activity is always set before progressDialog, because show assigns it first, so the null
		// check on the dialog also covers activity.
		if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
			progressDialog.cancel();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// This overload is the one that closes the dialog, so subclasses overriding it need to
		// call super.
		dismissDialog();
		Logger.logInfo(getClass().getSimpleName(), "\u2605->Request Url:" + tag + "  \n\r\u2605\u2605" + "->onSuccess>>>>>>statusCode:" + statusCode + ",   \n\r\u2605\u2605\u2605->responseBody:" + (responseBody == null ? "null" : new String(responseBody)));
	};

	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, File file) {

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {

	};

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

	};

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		Logger.logInfo(getClass().getSimpleName(), "\u2605->Request Url:" + tag + "  \n\r\u2605\u2605" + "->onFailure>>>>>>statusCode:" + statusCode + ",   \n\r\u2605\u2605\u2605->responseBody:" + (responseBody == null ? "null" : new String(responseBody))+"\n\r\u2605\u2605\u2605\u2605-=>Throwable:"+error);
		dismissDialog();

		//网络不佳
		if (statusCode == 0){
			if (!NetworkUtil.isNetworkAvailable(EMaintainForSellerApp.getInstance()) && showError){
				DialogBuilder.showNetworkError();
				showToast("网络异常", 0);
			} else if (NetworkUtil.isNetworkAvailable(EMaintainForSellerApp.getInstance())) {
				showToast("服务器无法连接", -404);
			}

		} else {
			if (responseBody != null) {
				String response = new String(responseBody);
				// A body such as [{"message":"x"}] toasts "x"; a body that is not a JSON array
				// toasts a data error with the code and stops.
				if ((statusCode == 400 || statusCode==401) && !TextUtils.isEmpty(response)) {
					JSONObject errorObj = null;
					try {
						errorObj = new JSONArray(response).getJSONObject(0);
					} catch (JSONException e) {
						showToast("返回数据错误, Err code:"+statusCode, -404);
						Logger.logError(getClass().getSimpleName(), e+"");
						return;
					}
					if (errorObj != null) {
						String err = errorObj.optString("message");
						if (!TextUtils.isEmpty(err)) {
							showToast(err, 400);
							return;
						}
					}
				}
			}
			
			// Status 200 passes a null message, which showToast drops, so nothing is shown; any
			// other code, such as 500, toasts the request-failed text with that code appended.
			if (statusCode == 200) {
				showToast(null, -404);
			} else {
				showToast("请求失败, Err code:"+statusCode, -404);
			}
		}
	};

	public void show(Activity activity) {
		show(activity, "努力加载中...");
	}
	
	public void show(Activity activity, String dialogMessage) {
		this.activity = activity;
		// A null activity fails this instanceof test and throws ClassCastException.
		if (activity instanceof Activity == false) {
			throw new ClassCastException("The context param must be Activity type");
		}

		if (progressDialog == null) {
			progressDialog = DialogBuilder.createProgressDialog(activity, dialogMessage);
			progressDialog.setOwnerActivity(activity);
		} else if (!progressDialog.isShowing() && !this.activity.isFinishing()) {
			progressDialog.show();
		}
	}

	protected void showToast(String msg, int code) {
		// Nothing is shown when code is 0 or the message is null or empty; every other code gives
		// the same short toast.
		if (code != 0 && !TextUtils.isEmpty(msg)) {
			ToastUtil.show(msg, Toast.LENGTH_SHORT);
			return;
		} 
	}

}
