/*
 * Lets the user choose a delivery method and a payment method. initViews wires every option row
 * and button to one shared click listener, then clicks the delivery and online-payment rows in
 * code to select the defaults, and saves the default labels to UserPrefs. The back key returns the
 * payment and dispatching types stored in UserPrefs as the result.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quameren.emaintainforseller.R;
import com.quameren.emaintainforseller.store.UserPrefs;

/**
 * 配送方式、支付选择方式页面
 */
public class CommodityDistributionAndPayActivity extends BaseActivity {

    ImageView onlinePayIcon;

    ImageView cashIcon;

    ImageView distributionIcon;

    private ImageView backButton;

    private RelativeLayout onlinePayLayout;

    private RelativeLayout cashLayout;

    private RelativeLayout distributionLayout;

    private Button confirmButton;

    /** 默认支付方式：在线支付 */
    String onlinePayText = "在线支付";

    /** 默认配送方式 */
    String distributionText = "养车宝配送";

    private View.OnClickListener clickListener = new DistributionPayClickListener(this);

    private void initViews() {

        backButton = (ImageView) findViewById(R.id.commodity_pay_back);

        onlinePayIcon = (ImageView) findViewById(R.id.image_online);
        cashIcon = (ImageView) findViewById(R.id.image_cash_on_elivery);
        distributionIcon = (ImageView) findViewById(R.id.image_distribution_way_lay);

        onlinePayLayout = (RelativeLayout) findViewById(R.id.commodity_fill_orders_online_pay_lay);
        cashLayout = (RelativeLayout) findViewById(R.id.cash_on_elivery_lay);
        // The cash-on-delivery row is hidden but still receives the listener below.
        cashLayout.setVisibility(View.GONE);// 隐藏货到付款
        distributionLayout = (RelativeLayout) findViewById(R.id.distribution_way_lay);
        confirmButton = (Button) findViewById(R.id.distribution_and_pay_but);

        onlinePayLayout.setOnClickListener(this.clickListener);
        cashLayout.setOnClickListener(this.clickListener);
        distributionLayout.setOnClickListener(this.clickListener);
        backButton.setOnClickListener(this.clickListener);
        confirmButton.setOnClickListener(this.clickListener);

        // 默认选中配送方式和在线支付
        distributionLayout.performClick();
        onlinePayLayout.performClick();

        // 保存默认的支付方式和配送方式
        UserPrefs.savePaymentType(this.onlinePayText, this.distributionText);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayout() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_distribution_and_pay);
        initViews();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // 点击返回键，返回选中的支付类型
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is read from UserPrefs rather than from the text fields, so it reflects
            // whatever was last saved there.
            final Intent intent = new Intent();
            intent.putExtra("payType", UserPrefs.getPayType());
            intent.putExtra("dispatchingType", UserPrefs.getDispatchingType());
            setResult(RESULT_OK, intent);
            finish();
            // Returns true so the default back handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
