/*
 * Starts a payment without a layout file. onCreate packs the claim order id, the order channel and
 * a pay action picked by channel key into a ShareContent, then hands the screen to a PaymentView
 * built on this activity. handlePayResult forwards results to that view.
 */
package com.quameren.emaintainforseller.ui;

import android.content.Intent;
import android.os.Bundle;

public class PaymentNotUiActivity extends BaseActivity {
	private PaymentView payView;
	ShareContent payRequest;
	
	@Override
	public void initData() {
	}

	@Override
	public void initLayout() {
		 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String claimOrderId = intent.getStringExtra("claimOrderId");
		String orderChannel = intent.getStringExtra("orderChannel");
		String payChannelKey = intent.getStringExtra("payChannelKey");
		payRequest = new ShareContent();
		// The ShareContent fields are reused: url carries the claim order id and text carries the
		// order channel.
		payRequest.setUrl(claimOrderId);
		payRequest.setText(orderChannel);
		// Channel "1" and channel "2" select different pay actions; any other value leaves the
		// title unset.
		if("1".equals(payChannelKey)) {
			payRequest.setTitle("weixin.sdk.pay");
		}
		if("2".equals(payChannelKey)){
			payRequest.setTitle("mobile.securitypay.pay");
		}
		payView = new PaymentView(this, this);
		setContentView(payView);
	}

	/** WeChat's answer to a claim payment. */
	public void handlePayResult(String orderNumber, boolean success) {
		payView.handlePayResult(orderNumber, success);
	}

}
