/*
 * Stores the city name the server returns for an area code in user preferences, replacing the
 * cached one.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AreaNameHandler extends LoadingResponseHandler {
	final LoginView loginView;

	AreaNameHandler(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			// A missing "areaName" key throws JSONException, which is caught below, and an empty
			// name skips the update, so in both cases the previously cached city name stays.
			if (!TextUtils.isEmpty(response.getString("areaName"))) {
				// 先清空本地城市名字缓存，再保存新城市名
				UserPrefs.clearAreaCityName();
				UserPrefs.setAreaCityName(response.getString("areaName"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void showToast(String msg, int statusCode) {
		super.showToast(msg, statusCode);
	}
}
