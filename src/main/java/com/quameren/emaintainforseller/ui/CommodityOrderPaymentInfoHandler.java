/*
 * Fills the payment screen from the payment info reply. The original, balance and remaining
 * amounts go into three text views with a ¥ prefix. The order number and remittance audit status
 * are copied into the activity for later repay requests, and each field is applied only when
 * non-empty.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;

import com.quameren.emaintainforseller.net.LoadingResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommodityOrderPaymentInfoHandler extends LoadingResponseHandler {

	final CommodityOrderPaymentActivity activity;
	
	
	CommodityOrderPaymentInfoHandler(CommodityOrderPaymentActivity activity) {
		this.activity = activity;
	}

	// ================================================== Override Methods
	@Override
	protected void showToast(String text, int errorCode) {
		super.showToast(text, errorCode);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		super.onSuccess(statusCode, headers, response);
		
		// getString throws when a key is absent, so the first missing field stops all later ones
		// and the error is only logged. For example, a reply without balancePayment leaves
		// remainPayment, orderNumber and remitAuditStatus unchanged.
		try {
			if(!TextUtils.isEmpty(response.getString("originalPayment"))){
				this.activity.priceText.setText("订单金额：¥"+response.getString("originalPayment"));
			}
			if(!TextUtils.isEmpty(response.getString("balancePayment"))){
				this.activity.availableBalanceText.setText("本订单支付余额：¥"+response.getString("balancePayment"));
			}
			if(!TextUtils.isEmpty(response.getString("remainPayment"))){
				this.activity.needToPayText.setText("还需支付：¥"+response.getString("remainPayment"));
			}
			if(!TextUtils.isEmpty(response.getString("userOrderId"))){
				this.activity.orderNumber = response.getString("userOrderId");
			}
			// remitAuditStatus gates the offline remittance row in
			// CommodityOrderPaymentClickListener.
			if(!TextUtils.isEmpty(response.getString("remitAuditStatus"))){
				this.activity.remitAuditStatus = response.getString("remitAuditStatus");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	} 
}
