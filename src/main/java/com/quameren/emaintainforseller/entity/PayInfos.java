package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/**
 * What the server returns to start a payment: the order, the Alipay order string (or the WAP pay
 * URL), the result pages and the WeChat pay request.
 */
public class PayInfos implements Serializable {

	/**
	 * Keep fixed: changing it stops instances serialised earlier from being read.
	 */
	private static final long serialVersionUID = 1L;
	private String orderNumber;
	private String userOrderId;
	/**
	 * Holds either the Alipay order string or a WAP pay URL; the field alone does not say which.
	 */
	private String payInfoStr;
	private String successPageUrl;
	private String failPageUrl;
	/**
	 * Used only for WeChat pay.
	 */
	private PayInfo4WX payInfoObject;

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getUserOrderId() {
		return userOrderId;
	}

	public String getPayInfoStr() {
		return payInfoStr;
	}

	public String getSuccessPageUrl() {
		return successPageUrl;
	}

	public String getFailPageUrl() {
		return failPageUrl;
	}

	public PayInfo4WX getPayInfoObject() {
		return payInfoObject;
	}

	/**
	 * The fields of a WeChat pay request.
	 */
	public static class PayInfo4WX implements Serializable {

		/**
		 * Keep fixed, like the outer class's id.
		 */
		private static final long serialVersionUID = 1L;
		private String appid;
		private String partnerid;
		private String prepayid;
		private String expackage;
		private String noncestr;
		private String timestamp;
		/**
		 * Signed over the other fields, so they must be passed to WeChat unchanged.
		 */
		private String sign;

		public String getAppid() {
			return appid;
		}

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getExpackage() {
			return expackage;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}
}
