/*
 * Decides where the app goes once the splash delay ends. Message 0, sent by SplashView after two
 * seconds, opens LoginActivity when there is no shop account or a re-login is flagged, and then
 * clears that flag. Otherwise it opens HomeActivity directly, or, when the role-name flag is set,
 * asks SplashView to fetch tab URLs. Other message codes are ignored.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quameren.emaintainforseller.store.UserPrefs;

class SplashHandler extends Handler {

    final SplashView splashView;

    SplashHandler(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                if (!UserPrefs.hasShopAccount() || UserPrefs.isRestLogin()) {
                    Intent intent = new Intent(splashView.getContext(),
                            LoginActivity.class);
                    // Tells LoginActivity it was opened from the splash, and sets its title text.
                    intent.putExtra("is_from_splash", true);
                    intent.putExtra("title", "用户登录");
                    splashView.activity.startActivity(intent);
                    // Cleared once the login screen starts, so a later launch forces login again
                    // only if the flag is set anew.
                    UserPrefs.setRestLogin(false);
                    splashView.activity.finish();
                } else {
                    if (!UserPrefs.getRoleNameFlag()) {
                        splashView.activity.startActivity(new Intent(
                                splashView.getContext(),
                                HomeActivity.class));
                        splashView.activity.finish();
                    } else {
                        // The splash activity stays open on this path; SplashHomeUrlsHandler
                        // decides the next screen.
                        splashView.checkLogin();
                    }
                }
                break;
            default:
                break;
        }
    }
}
