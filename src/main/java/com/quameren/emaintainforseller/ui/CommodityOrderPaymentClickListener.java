/*
 * Handles taps on the payment screen. Back closes it, my orders opens the order list with argument
 * "0", and each payment row stores its channel key in activity.payMethod and then calls
 * requestRepay. The request is skipped while orderNumber is empty;
 * CommodityOrderPaymentInfoHandler fills it from the server reply.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;

import com.quameren.emaintainforseller.R;

class CommodityOrderPaymentClickListener implements View.OnClickListener {

	final CommodityOrderPaymentActivity activity;

	CommodityOrderPaymentClickListener(CommodityOrderPaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commodity_order_payment_back:
			activity.finish();
			break;
		// 我的订单
		case R.id.commodity_order_payment_my_order:
			CommodityMyOrdersActivity.start(activity, "0");
			break;
		case R.id.pay_zhifubao_lay:
			// The key is stored before the check, so payMethod changes even when no request is
			// sent.
			activity.payMethod = "mobile.securitypay.pay";
			if(!TextUtils.isEmpty(activity.orderNumber)){
				activity.requestRepay(activity.orderNumber, activity.payMethod);
			}
			break;
		case R.id.pay_weixin_lay:
			activity.payMethod = "weixin.sdk.pay";
			if(!TextUtils.isEmpty(activity.orderNumber)){
				activity.requestRepay(activity.orderNumber, activity.payMethod);
			}
			break;
		case R.id.pay_off_line_lay:
			activity.payMethod = "offline.remittance";
			// Offline remittance also needs remitAuditStatus, which the info handler fills in.
			if(!TextUtils.isEmpty(activity.remitAuditStatus) && !TextUtils.isEmpty(activity.orderNumber)){
				activity.requestRepay(activity.orderNumber, activity.payMethod);
			}
			break;
		case R.id.pay_bank_card_lay:
			// Same flow as the other online channels; only the key string differs.
			activity.payMethod = "alipay.wap.debit.card";
			if(!TextUtils.isEmpty(activity.orderNumber)){
				activity.requestRepay(activity.orderNumber, activity.payMethod);
			}
			break;
		default:
			break;
		}
	}

}
