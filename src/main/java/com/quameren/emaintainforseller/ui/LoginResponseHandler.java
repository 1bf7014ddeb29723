/*
 * Handles the login response: it saves the parsed user, requests the city name for the user's
 * area, and then picks the next screen. Users whose isShowTabs is "0" get a single web home,
 * reached through loadHomeUrls and PrivateHomeHandler. Any other value opens the native multi-tab
 * HomeActivity and closes an open OneTabHomeActivity first. The path taken depends on whether the
 * login came from the splash screen, from a web page or from inside the app.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;

import com.quameren.emaintainforseller.entity.User;
import com.quameren.emaintainforseller.net.LoadingResponseHandler;
import com.quameren.emaintainforseller.store.UserPrefs;
import com.google.gson.Gson;

import org.apache.http.Header;
import org.json.JSONObject;

class LoginResponseHandler extends LoadingResponseHandler {
    final LoginView loginView;

    LoginResponseHandler(LoginView loginView, Activity activity, String msg) {
        super(activity, msg);
        this.loginView = loginView;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        Gson gson = new Gson();
        User user = gson.fromJson(response.toString(), User.class);
        // clearUserInfo runs before saveUser, so the new user's values are the last ones written.
        UserPrefs.clearUserInfo();
        UserPrefs.saveUser(user);
        UserPrefs.setRefreshFlag(false);

		/*
         * 将areaCode对应的城市名字存在本地
		 */
        loginView.loadAreaName(user.getAreaCodeId());

        if (loginView.activity.fromSplash) {  //是从启动页面过来,要登录成功才能进入HomeActivity
            // A role-name flag of true marks single web-tab mode. The role name is stored, and
            // this activity stays open until PrivateHomeHandler starts the web home.
            if ("0".equals(user.getIsShowTabs())) {
                UserPrefs.setRoleNameFlag(true);
                loginView.roleName = user.getRoleName();
                UserPrefs.setRoleName(loginView.roleName);
                loginView.loadHomeUrls();
            } else {
                Intent intent;
                if (OneTabHomeActivity.activity != null) { //判断是否重复打开
                    OneTabHomeActivity.activity.finish();
                }
                UserPrefs.setRoleNameFlag(false);
                intent = new Intent(loginView.activity, HomeActivity.class);
                loginView.activity.startActivity(intent);
                loginView.activity.finish(); //关掉登录页面
            }
        } else {
            // Single-tab handling is the same as in the splash branch; only the multi-tab branch
            // depends on where the login was opened from.
            if ("0".equals(user.getIsShowTabs())) { //一个标签，web
                UserPrefs.setRoleNameFlag(true);
                loginView.roleName = user.getRoleName();
                UserPrefs.setRoleName(loginView.roleName);
                loginView.loadHomeUrls();
            } else {//为1代表多标签，显示原生页面，不需要走接口
                //走原生页面逻辑
                if (loginView.activity.fromWeb) {
                    //从web返回过来，可能只有OneTabHomeActivity
                    Intent intent;
                    UserPrefs.setRoleNameFlag(false);
                    OneTabHomeActivity.activity.finish();
                    intent = new Intent(loginView.activity, HomeActivity.class);
                    loginView.activity.startActivity(intent);
                    loginView.activity.finish();
                } else {
                    Intent intent2;
                    UserPrefs.setRoleNameFlag(false);
                    // The native home that asked for the switch (the "me" tab, request 10) stays
                    // and resets itself on result 10; an open web home is closed and a native
                    // HomeActivity starts instead.
                    if (OneTabHomeActivity.activity == null) {
                        if (HomeActivity.instance != null) { //判断是否重复打开
                            loginView.activity.setResult(10);
                            loginView.activity.finish();
                            return;
                        }
                    } else {
                        OneTabHomeActivity.activity.finish();
                    }
                    // Reached when a web home has been closed or no home screen exists; the login
                    // screen is finished after the new HomeActivity is started.
                    intent2 = new Intent(loginView.activity, HomeActivity.class);
                    loginView.activity.startActivity(intent2);
                    loginView.activity.finish();
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable) {
        super.onFailure(statusCode, headers, response, throwable);
        // A failed login wipes saved user info only on the screen titled as plain user login; with
        // any other title, such as an account switch, the current account's data stays.
        if ("用户登录".equals(loginView.activity.title)) {
            UserPrefs.clearUserInfo();
        }
    }
}
