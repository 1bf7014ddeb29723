/*
 * Runnable built from a call the page makes into OneTabHomeActivity.WebAppInterface. It changes
 * the activity's cart layout and title fields directly. Because it changes views, it has to run on
 * the thread that owns them, as Android requires.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.util.CartIconLoader;

class WebAppCallTask implements Runnable {

    final OneTabHomeActivity.WebAppInterface webAppInterface;

    private final String status;
    private final String title;

    WebAppCallTask(OneTabHomeActivity.WebAppInterface webAppInterface, String status, String title) {
        this.webAppInterface = webAppInterface;
        this.status = status;
        this.title = title;
    }

    @Override
    public void run() {
        // 如果status为空，则不处理任何动作，status为1，则加载购物车页面且设置标题，
        // 为0则说明是其他页面，不加载购物车，但设置标题。
        if (!TextUtils.isEmpty(status)) {
            // A status other than "1", such as "0", never hides a cart layout that was shown
            // earlier; it only updates the title.
            if ("1".equals(status)) {
                webAppInterface.oneTabActivity.cartLayout.setVisibility(View.VISIBLE);
                //显示购物车等
                CartIconLoader.loadCartIcon(webAppInterface.oneTabActivity.cartIcon);
                if (!TextUtils.isEmpty(title)) {
                    webAppInterface.oneTabActivity.titleText = title;
                    webAppInterface.oneTabActivity.refreshTitle();
                }
            } else {
                if (!TextUtils.isEmpty(title)) {
                    webAppInterface.oneTabActivity.titleText = title;
                    webAppInterface.oneTabActivity.refreshTitle();
                }
            }
        }
    }
}
