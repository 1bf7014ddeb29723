/*
 * Serializable delivery address for an order: an address id, recipient name and mobile number,
 * then province, city and county each as an id and name pair, and a free-text logistics address.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class UserOrderAdressInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as "", so getters on an unset instance return empty strings rather than
	 * null; setters take values as given, and a null passed in replaces the empty default.
	 */
	private String deliveryAddressId = ""; // 地址编号
	private String consigneeName = ""; // 收货人姓名
	private String mobile = ""; // 手机号码
	/**
	 * Each id and its matching name are set separately; nothing here keeps provinceId and
	 * provinceName, or the city and county pairs, consistent.
	 */
	private String provinceId = ""; // 省
	private String provinceName = ""; // 省
	private String areaCodeId = ""; // 市
	private String areaCodeName = ""; // 市
	private String countyId = ""; // 县
	private String countyName = ""; // 县
	private String postalAddress = ""; // 物流地址

	public String getAreaCodeId() {
		return areaCodeId;
	}

	public String getAreaCodeName() {
		return areaCodeName;
	}

	public String getConsigneeName() {
		return consigneeName;
	}

	public String getCountyId() {
		return countyId;
	}

	public String getCountyName() {
		return countyName;
	}

	public String getDeliveryAddressId() {
		return deliveryAddressId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPostalAddress() {
		return postalAddress;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setAreaCodeId(String areaCodeId) {
		this.areaCodeId = areaCodeId;
	}

	public void setAreaCodeName(String areaCodeName) {
		this.areaCodeName = areaCodeName;
	}

	public void setConsigneeName(String consigneeName) {
		this.consigneeName = consigneeName;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public void setDeliveryAddressId(String deliveryAddressId) {
		this.deliveryAddressId = deliveryAddressId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPostalAddress(String postalAddress) {
		this.postalAddress = postalAddress;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		// On a fresh instance each field prints as its name followed by = and nothing, e.g.
		// "deliveryAddressId=, consigneeName=, ...".
		return "UserOrderAdressInfo [deliveryAddressId=" + deliveryAddressId
				+ ", consigneeName=" + consigneeName + ", mobile=" + mobile
				+ ", provinceId=" + provinceId + ", provinceName="
				+ provinceName + ", areaCodeId=" + areaCodeId
				+ ", areaCodeName=" + areaCodeName + ", countyId=" + countyId
				+ ", countyName=" + countyName + ", postalAddress="
				+ postalAddress + "]";
	}

}
