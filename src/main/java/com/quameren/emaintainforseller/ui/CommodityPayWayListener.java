/*
 * Reacts to the pay-way controls on the commodity order screen by writing the chosen payment
 * method string and the amounts straight into fields of the CommodityFillOrdersActivity it was
 * built with. Turning the balance switch on hands off to the activity's refreshPayInfo. Turning it
 * off shows the other pay ways, resets the real payment to the order's original payment rounded to
 * two places, sets payMode to 0 and updates the balance and payment texts. Each method check box
 * overwrites payMethod only when it becomes checked, so unchecking one leaves the last value in
 * place.
 */
package com.quameren.emaintainforseller.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.quameren.emaintainforseller.R;

import java.math.BigDecimal;

class CommodityPayWayListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Screen whose payMethod, payMode, realPaymentAmount and views this listener reads and writes
     * directly.
     */
    final CommodityFillOrdersActivity activity;

    CommodityPayWayListener(CommodityFillOrdersActivity fillOrdersActivity) {
        this.activity = fillOrdersActivity;
    }

    //切换支付方式
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.commodity_mTogBtn:
                if (isChecked) { // 账户余额支付
                    activity.refreshPayInfo();
                } else { //其他支付方式

                    // Only the balance method is cleared, so a way picked earlier among the others
                    // survives the switch-off; an emptied value is replaced by the default further
                    // down.
                    if (activity.payMethod.equals("balance.pay")) {
                        activity.payMethod = "";
                    }

                    activity.payWayLayout.setVisibility(View.VISIBLE);
                    // Rounds half up to two decimals, so an original payment of 12.346 becomes
                    // 12.35; the full amount is due because no balance is applied.
                    BigDecimal bd = new BigDecimal
                            (activity.commodityInfoList.getOriginalPayment());
                    activity.realPaymentAmount = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
                            .doubleValue();
                    activity.payMode = 0;
                    // 需支付的额度
                    double money = new BigDecimal(activity.commodityInfoList.getOriginalPayment()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    // 余额; without one, the "¥0" shown for the order stays.
                    if (!TextUtils.isEmpty(activity.commodityInfoList.getAvailableBalance())) {
                        double balan = new BigDecimal(activity.commodityInfoList.getAvailableBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        // Shows the smaller of the two amounts as usable balance: with 50.00 due
                        // and a balance of 80.00 the text shows the payment, and with 100.00 due
                        // it shows the balance.
                        if (money >= balan) {
                            activity.nowUseAccountBalanceText.setText("本订单可用余额：" + "\u00A5" +
                                    activity.commodityInfoList.getAvailableBalance());
                        } else {
                            activity.nowUseAccountBalanceText.setText("本订单可用余额：" + "\u00A5" +
                                    activity.commodityInfoList.getOriginalPayment());
                        }
                    }

                    //需支付
                    activity.realPaymentText.setVisibility(View.VISIBLE);
                    activity.realPaymentText.setText("¥" +
                            String.valueOf(activity.realPaymentAmount));

                    // Falls back to "mobile.securitypay.pay", the value the zhifubao check box
                    // also sets, when no other way was chosen.
                    if (TextUtils.isEmpty(activity.payMethod)) {
                        activity.payMethod = "mobile.securitypay.pay";
                    }
                }
                break;

            case R.id.commodity_pay_way_zhifubao_cb:
                if (isChecked) {
                    activity.payMethod = "mobile.securitypay.pay";
                }
                break;
            case R.id.commodity_pay_way_weixin_cb:
                if (isChecked) {
                    activity.payMethod = "weixin.sdk.pay";
                }
                break;
            case R.id.commodity_pay_way_xianxia_cb:
                if (isChecked) {
                    activity.payMethod = "offline.remittance";
                }
                break;
            case R.id.commodity_pay_way_yinhangka_cb:
                if (isChecked) {
                    activity.payMethod = "alipay.wap.debit.card";
                }
                break;
        }
    }
}
