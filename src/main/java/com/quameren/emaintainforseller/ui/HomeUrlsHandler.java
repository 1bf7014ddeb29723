/*
 * Handles the home page URLs response for HomeActivity. On success it parses the URLs, posts
 * message 0 to the activity's handler and saves them in the app. On error it falls back to the
 * copy saved earlier and posts the same message, so the activity goes on in both cases.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class HomeUrlsHandler extends LoadingResponseHandler {

    final HomeActivity homeActivity;

    HomeUrlsHandler(HomeActivity homeActivity, Activity activity, String msg) {
        super(activity, msg);
        this.homeActivity = homeActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Gson gson = new Gson();
        // homeUrls is assigned before sendEmptyMessage, so the handler sees the new value when it
        // processes message 0.
        homeActivity.homeUrls = gson.fromJson(response.toString(), HomeUrls.class);
        homeActivity.handler.sendEmptyMessage(0);
        EMaintainForSellerApp.getInstance().saveHomeUrls(homeActivity.homeUrls);
    }

    @Override
    protected void showToast(String msg, int statusCode) {
        super.showToast(msg, statusCode);
        homeActivity.homeUrls = EMaintainForSellerApp.getInstance().loadHomeUrls();
        homeActivity.handler.sendEmptyMessage(0);
    }
}
