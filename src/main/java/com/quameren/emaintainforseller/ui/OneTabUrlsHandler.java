/*
 * Handles the tab URLs response for the web home. It parses the response into HomeUrls and loads
 * the private home page into the activity's web container, which passes the URL through UrlBuilder
 * and ignores an empty one. Errors go only to the inherited toast handling.
 */
package com.quameren.emaintainforseller.ui;

import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class OneTabUrlsHandler extends LoadingResponseHandler {

    final OneTabHomeActivity activity;

    OneTabUrlsHandler(OneTabHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Gson gson = new Gson();
        HomeUrls homeUrls = gson.fromJson(response.toString(), HomeUrls.class);
        activity.webHolder.loadPage(homeUrls.getPrivateHomePage());
    }

    @Override
    protected void showToast(String msg, int statusCode) {
        super.showToast(msg, statusCode);
    }
}
