/*
 * Names payment channel codes as constants and offers static predicates that test a channel string
 * against them; isRefundChannel returns true for a fixed set of six of them.
 */
package com.quameren.emaintainforseller.entity;

public class SelectPayWay {
	/** 支付宝渠道 */
	public final static String PAY_CHANNEL_ALIPAY = "mobile.securitypay.pay";

	/** 代金券 */
	public final static String PAY_CHANNEL_VOUCHER = "voucher.pay";

	/** 账户余额 */
	public final static String PAY_CHANNEL_BALANCE = "balance.pay";

	/** 线下汇款 */
	public final static String PAY_CHANNEL_OFFLINE = "offline.remittance";

	/** 微信 */
	public final static String PAY_CHANNEL_WX = "weixin.sdk.pay";

	/** 百度钱包 */
	public final static String PAY_CHANNEL_BAIFUBAO = "mobile.baifubao.pay";

	/** 兑换码 */
	public final static String PAY_CHANNEL_EXCODE = "exchange.code";
	/** 积分兑换 */
	public final static String PAY_CHANNEL_INTEGRAL = "exchange.integral";
	/** 免费领取 */
	public final static String PAY_CHANNEL_FREE = "free.lunch";
	/** 借记卡支付 */
	public final static String PAY_CHANNEL_WAP_DEBIT = "alipay.wap.debit.card";
	/** 信用卡支付 */
	public final static String PAY_CHANNEL_WAP_CREDIT = "alipay.wap.debit.card";

	/**
	 * Each predicate calls equals on the constant rather than on the argument, so a null
	 * payChannel returns false instead of throwing. This one is true when payChannel equals either
	 * WAP card constant.
	 */
	public static boolean isPayByAlipayWap(String payChannel) {
		return PAY_CHANNEL_WAP_CREDIT.equals(payChannel)
				|| PAY_CHANNEL_WAP_DEBIT.equals(payChannel);
	}

	/** 是否使用信用卡支付 */
	public static boolean isPayByCredit(String payChannel) {
		return PAY_CHANNEL_WAP_CREDIT.equals(payChannel);
	}

	/** 是否使用借记卡支付 */
	public static boolean isPayByDebit(String payChannel) {
		return PAY_CHANNEL_WAP_DEBIT.equals(payChannel);
	}

	/** 是否使用兑换码支付 */
	public static boolean isPayByExchangCode(String payChannel) {
		return PAY_CHANNEL_EXCODE.equals(payChannel);
	}

	/** 是否使用积分兑换 */
	public static boolean isPayByIntegral(String payChannel) {
		return PAY_CHANNEL_INTEGRAL.equals(payChannel);
	}

	/** 是否使用支付宝支付 */
	public static boolean isPaybyAliaPay(String payChannel) {
		return PAY_CHANNEL_ALIPAY.equals(payChannel);
	}

	/** 是否使用百度钱包支付 */
	public static boolean isPaybyBaiFuBao(String payChannel) {
		return PAY_CHANNEL_BAIFUBAO.equals(payChannel);
	}

	/** 是否使用微信支付 */
	public static boolean isPaybyWX(String payChannel) {
		return PAY_CHANNEL_WX.equals(payChannel);
	}

	/** 是否支持退款 */
	public static boolean isRefundChannel(String payChannel) {
		// True for PAY_CHANNEL_ALIPAY, both WAP card constants, PAY_CHANNEL_BAIFUBAO,
		// PAY_CHANNEL_WX and PAY_CHANNEL_BALANCE; voucher, offline, exchange code, integral, free,
		// unknown and null give false. For example "voucher.pay" gives false and "balance.pay"
		// gives true.
		return PAY_CHANNEL_ALIPAY.equals(payChannel)
				|| PAY_CHANNEL_WAP_CREDIT.equals(payChannel)
				|| PAY_CHANNEL_WAP_DEBIT.equals(payChannel)
				|| PAY_CHANNEL_BAIFUBAO.equals(payChannel)
				|| PAY_CHANNEL_WX.equals(payChannel)
				|| PAY_CHANNEL_BALANCE.equals(payChannel);
	}
}
