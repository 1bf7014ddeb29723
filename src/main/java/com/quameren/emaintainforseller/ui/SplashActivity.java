/*
 * Launch screen whose content is a SplashView created in onCreate; setting it after super.onCreate
 * replaces any content set before it, such as the activity_splash layout.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;

import com.quameren.emaintainforseller.R;

public class SplashActivity extends BaseActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashView view = new SplashView(this, this);
        setContentView(view);
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initData() {

    }

}
