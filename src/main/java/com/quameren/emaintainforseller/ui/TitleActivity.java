/*
 * Base for pages with the shared custom title bar. onCreate installs comm_title_bar as the
 * window's custom title and looks up its back, close, title, right-button and cart views. It then
 * lets the subclass fill in its content and titleText, and wires all four clickable parts to one
 * listener. Subclasses react through the empty hooks onRightClick, onCartClick and
 * refreshCartIcon, and through goBack, which finishes by default.
 */
package com.quameren.emaintainforseller.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameren.emaintainforseller.R;

/**
 * 基础带标题栏页面
 */
public abstract class TitleActivity extends BaseActivity {

    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleView;
    public TextView rightButton;

    /**
     * Set by a subclass, at the latest in initContent, to have it shown as the title; refreshTitle
     * shows a later change.
     */
    public String titleText;
    
    public ImageView cartIcon;
    public LinearLayout cartLayout;

    protected abstract void initContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because a window feature has to be requested before any
        // content is set. setFeatureInt can only place the title layout once the feature is on.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.comm_title_bar);
        bindTitleViews();
    }

    private void bindTitleViews() {
        backButton = (ImageView) findViewById(R.id.comm_titlebar_back);
        closeButton = (ImageView) findViewById(R.id.comm_titlebar_close);
        titleView = (TextView) findViewById(R.id.comm_titlebar_title);
        rightButton = (TextView) findViewById(R.id.comm_titlebar_right_btn);
        cartIcon = (ImageView) findViewById(R.id.title_commodity_cart_lay_cart_icon);
        cartLayout = (LinearLayout) findViewById(R.id.title_commodity_cart_lay);

        // Runs before titleText is applied, so a title assigned in initContent appears; a null
        // titleText leaves the layout's own text.
        initContent();
        if (titleText != null) {
            titleView.setText(titleText);
        }

        backButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        cartLayout.setOnClickListener(clickListener);
        titleView.setFocusable(true);
    }
    
    public void onCartClick(){
    };
    
    public void refreshCartIcon(){
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comm_titlebar_back:
                    goBack();
                    break;
                case R.id.comm_titlebar_close:
                    finish();
                    break;
                case R.id.comm_titlebar_right_btn:
                    onRightClick();
                    break;
                case R.id.title_commodity_cart_lay:
                    onCartClick();
                    break;
            }
        }
    };

    public void onRightClick() {
    }

    protected void goBack() {
        finish();
    }

    protected void refreshTitle() {
        titleView.setText(titleText);
    }

}
