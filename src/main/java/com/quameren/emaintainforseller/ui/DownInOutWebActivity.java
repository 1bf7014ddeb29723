/*
 * Shows a web page with a close button in place of the back button, and slides downward when it
 * closes.
 */
package com.quameren.emaintainforseller.ui;

import android.view.View;

import com.quameren.emaintainforseller.R;

/**
 * 向下退出的网页页面
 */
public class DownInOutWebActivity extends WebViewActivity {

    /**
     * 初始化View
     */
    @Override
    protected void initContent() {
        closeButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
    }

    /**
     * 重写finish()方法，关闭时执行向下退出的动画。
     */
    @Override
    public void finish() {
        // The transition is set after super.finish; 0 gives the screen beneath no enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.page_anima_down_out);
    }

}
