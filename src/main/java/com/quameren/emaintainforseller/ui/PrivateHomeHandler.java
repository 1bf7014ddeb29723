/*
 * After a single-tab login, reads the private home page URL and moves to the web home,
 * OneTabHomeActivity, passing the URL in the "url" extra. An empty URL leaves the login screen
 * open. If the login screen was opened for an account switch from a web page, it just finishes and
 * returns to that page. From a native home, it closes HomeActivity first so that only the web home
 * remains.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.quameren.emaintainforseller.entity.HomeUrls;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class PrivateHomeHandler extends LoadingResponseHandler {
    final LoginView loginView;

    PrivateHomeHandler(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Gson gson = new Gson();
        HomeUrls homeUrls = gson.fromJson(response.toString(), HomeUrls.class);
        if (!TextUtils.isEmpty(homeUrls.getPrivateHomePage())) {
            Intent intent;
            // Any other title, such as that of a first login, takes the else branch, which starts
            // the web home directly.
            if ("账户切换".equals(loginView.activity.getIntent().getStringExtra("title"))) {
                if (loginView.activity.fromWeb) {
                    loginView.activity.finish(); //上一个界面是web,finish后回到web
                } else {
                    if (HomeActivity.instance != null) { //先关掉HomeActivity
                        HomeActivity.instance.finish();
                    }
                    intent = new Intent(loginView.getContext(), OneTabHomeActivity.class);
                    intent.putExtra("url", homeUrls.getPrivateHomePage());
                    loginView.activity.startActivity(intent);
                    loginView.activity.finish();
                }
            } else {
                intent = new Intent(loginView.getContext(), OneTabHomeActivity.class);
                intent.putExtra("url", homeUrls.getPrivateHomePage()); //加载网页
                loginView.activity.startActivity(intent);
                loginView.activity.finish();
            }
        }
    }

    @Override
    protected void showToast(String msg, int statusCode) {
        super.showToast(msg, statusCode);
    }
}
