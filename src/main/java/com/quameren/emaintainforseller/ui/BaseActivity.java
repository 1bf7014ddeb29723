/*
 * Base class for the app's screens. onCreate gets the application object, adds this activity to
 * its running list, then calls initData and then initLayout, so views set up in initLayout are
 * ready once super.onCreate returns. Finishing or destroying removes the entry keyed by the
 * class's simple name. onResume and onPause open and close a statistics page session under that
 * same name.
 */
package com.quameren.emaintainforseller.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.util.StatisticsUtils;

public abstract class BaseActivity extends Activity implements ActionListener {

    /** 返回结果数据 */
    Intent resultIntent = null;
    /** 应用 */
    EMaintainForSellerApp app;

    /**
     * 初始数据
     */
    public abstract void initData();

    /**
     * 初始化界面
     */
    public abstract void initLayout();

    /**
     * Empty default, so a subclass overrides this ActionListener callback only when it needs to
     * react to it.
     */
    @Override
    public void onAction(String title, boolean canSelectRole, boolean showHistory) {
    }

    @Override
    public void finish() {
        super.finish();
        if (this.resultIntent != null) {
            setResult(Activity.RESULT_OK, this.resultIntent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        // The key is the simple class name, so two running instances of one class share a key;
        // onDestroy repeats this removal.
        this.app.finishRunningActivity(this.getClass().getSimpleName());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取APP
        this.app = (EMaintainForSellerApp) getApplication();
        // 加入到正在运行的Activities
        this.app.addRunningActivity(this);
        
        // initData runs before initLayout, so layout code can rely on data prepared there.
        initData();
        initLayout();
    }

    @Override
    protected void onDestroy() {
        // 从正在运行的Activities中移除
        this.app.finishRunningActivity(this.getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported under the same name that onResume passes to onPageStart, so the two
        // calls pair up.
        StatisticsUtils.onPageEnd(this.getClass().getSimpleName());
        StatisticsUtils.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onPageStart(this.getClass().getSimpleName());
        StatisticsUtils.onResume(this);
    }
}
