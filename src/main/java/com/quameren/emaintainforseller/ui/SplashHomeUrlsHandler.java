package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Opens the one-tab home page only when a private home page url is present; otherwise the splash
 * stays.
 */
class SplashHomeUrlsHandler extends LoadingResponseHandler {

    final SplashView splashView;

    SplashHomeUrlsHandler(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);

        // A null parse result would throw on the next line.
        HomeUrls homeUrls = new Gson().fromJson(response.toString(), HomeUrls.class);
        if (!TextUtils.isEmpty(homeUrls.getPrivateHomePage())) {
            Intent intent = new Intent(splashView.getContext(), OneTabHomeActivity.class);
            intent.putExtra("url", homeUrls.getPrivateHomePage());
            splashView.activity.startActivity(intent);
            splashView.activity.finish();
        }
    }

    @Override
    protected void showToast(String message, int statusCode) {
        super.showToast(message, statusCode);
    }
}
