/*
 * Handles the server reply to an image upload started from WebViewActivity, writing into that
 * activity's fields. Only the raw-byte success and raw-byte failure callbacks do work; every other
 * overload is empty. On success, Gson parses the body into an ImageBean stored on the activity.
 * Its small URL is then passed to the page through the content view's JS callback, together with
 * the activity's chosen image key. On failure, a 400 or 401 body is read as a JSON array, and the
 * first element's message is shown in a toast.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.quameren.emaintainforseller.entity.ImageBean;
import com.quameren.emaintainforseller.net.request.ResponseCallback;
import com.google.gson.Gson;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class ImageUploadHandler  extends ResponseCallback{
	/**
	 * Owning activity: it supplies the progress dialog, the chosen image key and the content view,
	 * and it receives the parsed ImageBean.
	 */
	final WebViewActivity activity;

    ImageUploadHandler(WebViewActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONArray responseArray) {
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject responseObj) {
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBytes) {
		// The dialog is dismissed first, so a reply with no body or an empty one ends it too.
		activity.uploadProgressDialog.dismiss();
		if(responseBytes == null){
			return;
		}
		// Gson returns null for an empty body, which the check below catches. A body that is not
		// valid JSON throws from fromJson instead.
		activity.imageBean= new Gson().fromJson(new String(responseBytes), ImageBean.class);
		if(activity.imageBean == null){
			return;
		}
		Log.e("tp", "new String(responseBytes)=="+new String(responseBytes));
		Log.e("tp", "imgBean.getFileUrl()=="+activity.imageBean.getFileUrl());
		// Defaults to an empty string, so the page still gets a call, with an empty URL, when the
		// bean has no small URL.
		String smallUrl="";
		if(!TextUtils.isEmpty(activity.imageBean.getSmallUrl())){
			smallUrl=activity.imageBean.getSmallUrl();
		}
		Log.e("tp", "imgBean.getSmallUrl()=="+activity.imageBean.getSmallUrl());
		// The file URL is only logged; only the small URL reaches the page.
		activity.contentView.jsCallback.sendImageUrl(smallUrl,activity.chosenImageKey,false);
		
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, File file) {
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {

	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBytes,
			Throwable throwable) {
		// As in the success path, the dialog is closed before any check, so every failure reaching
		// this overload ends the spinner.
		activity.uploadProgressDialog.dismiss();
		if(responseBytes == null){
			return;
		}
		String reponseStr = new String(responseBytes);
		// Only 400 and 401 with a non-empty body are examined; other statuses are dropped without
		// a message.
		if((statusCode == 400 || statusCode == 401)
				&& !TextUtils.isEmpty(reponseStr)){
			JSONObject errorObj = null;
			// An empty array or a non-array body throws JSONException, which is caught here, and
			// errorObj then stays null so nothing is shown. For example,
			// [{"message":"x","code":"y"}] toasts "x".
			try {
				errorObj = new JSONArray(reponseStr).getJSONObject(0);
			} catch (JSONException e) {
			}
			if(errorObj != null){
				// optString gives an empty string for a missing key, so a body without message
				// toasts empty text rather than failing.
				String messageString = errorObj.optString("message");
				String errorCode = errorObj.optString("code");
				Toast.makeText(activity.getApplicationContext(), messageString, Toast.LENGTH_SHORT).show();
				Log.e("tp","***********onFailure2222222----------failReason=="+messageString);
				Log.e("tp","***********onFailure2222222----------failCode=="+errorCode);
				if(!TextUtils.isEmpty(messageString)){
				}
			}
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			File file) {
	}
}
