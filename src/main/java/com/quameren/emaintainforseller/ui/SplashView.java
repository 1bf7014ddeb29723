/*
 * Splash screen body for SplashActivity. The constructor inflates the splash layout and queues
 * message 0 on SplashHandler for two seconds later. checkLogin is the follow-up the handler calls
 * to load tab URLs for the stored user.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.net.ApiService;
import com.quameren.emaintainforseller.store.UserPrefs;

class SplashView extends FrameLayout {

    final SplashActivity activity;

    /**
     * Created by the field initializer, which runs before the constructor body, so it already
     * exists when scheduleSplash posts to it.
     */
    private Handler splashHandler = new SplashHandler(this);

    public SplashView(SplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
        initView();
        scheduleSplash();
    }

    private void initView() {
        View.inflate(activity, R.layout.activity_splash, this);
    }

    /**
     * Fetches the tab urls; SplashHomeUrlsHandler opens the one-tab home page when one is given.
     */
    final void checkLogin() {
        ApiService.SINGLETON.getTabUrls(UserPrefs.getUserId(),
                new SplashHomeUrlsHandler(this));
    }

    private void scheduleSplash() {
        // The code 0 must match the case SplashHandler acts on; the delay is 2000 ms.
        splashHandler.sendEmptyMessageDelayed(0, 2000);
    }
}
