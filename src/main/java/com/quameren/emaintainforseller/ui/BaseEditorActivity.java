/*
 * Hides the soft keyboard when a touch starts outside the focused text field. dispatchTouchEvent
 * checks each ACTION_DOWN against the focused view's rectangle in its window and then always
 * forwards the event, so touches still reach their targets.
 */
package com.quameren.emaintainforseller.ui;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 编辑页面基类，自动隐藏键盘
 * 
 */
public abstract class BaseEditorActivity extends BaseActivity {

    /**
     * 隐藏软键盘
     * 
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 隐藏软键盘
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断触摸点是否在当前获得焦点的输入框之外
     * 
     * @param view
     * @param event
     * @return
     */
    private boolean shouldHideKeyboard(View view, MotionEvent event) {
        boolean result = false;
        // Only a focused EditText can trigger hiding; a null or other focused view returns false,
        // so the caller never dereferences a null view.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are exclusive: with left 100, top 200, width 300 and height 50, a touch at
            // (250, 220) is inside and keeps the keyboard, while (50, 220) or exactly x = 100
            // counts as outside.
            result = !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // 键盘处理
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
            break;
        default:
            break;
        }

        // Forwarded for every action, so this override never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

}
