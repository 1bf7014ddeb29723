/*
 * Serializable data holder for a group-purchase order summary: ids, item count, payment, postage
 * and balance, plus the list of shopping-cart commodities. Every amount and count is kept as a
 * String, so a caller must parse it before doing arithmetic. Getters and setters pass values
 * through unchanged, and the list is shared by reference.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

public class CommdityInfoList implements Serializable{

	/**
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 */
	private static final long serialVersionUID = 1L;
	
	private String groupPurchasingId;             //发团号
	private String userInfoId;                     //用户id
	/**
	 * A count held as text; callers must parse it before arithmetic.
	 */
	private String totalNum;                       //商品总个数
	private String originalPayment;                //原支付
	private String calculatePostage ;              //计算邮费
	private String availableBalance;               //可使用余额
	/**
	 * Null until set; getCommodities returns this list itself, so changes made through it show up
	 * here.
	 */
	private List<CommodityShoppingCartInfo> commodities;           //商品列表

	public String getAvailableBalance() {
		return availableBalance;
	}

	public String getCalculatePostage() {
		return calculatePostage;
	}

	public List<CommodityShoppingCartInfo> getCommodities() {
		return commodities;
	}

	public String getGroupPurchasingId() {
		return groupPurchasingId;
	}

	public String getOriginalPayment() {
		return originalPayment;
	}

	public String getTotalNum() {
		return totalNum;
	}



	public String getUserInfoId() {
		return userInfoId;
	}



	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}



	public void setCalculatePostage(String calculatePostage) {
		this.calculatePostage = calculatePostage;
	}



	public void setCommodities(List<CommodityShoppingCartInfo> commodities) {
		this.commodities = commodities;
	}



	public void setGroupPurchasingId(String groupPurchasingId) {
		this.groupPurchasingId = groupPurchasingId;
	}



	public void setOriginalPayment(String originalPayment) {
		this.originalPayment = originalPayment;
	}



	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}



	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}



	@Override
	public String toString() {
		// Lists every field, and the commodities list prints each CommodityShoppingCartInfo
		// through its own toString.
		return "CommdityInfoList [groupPurchasingId=" + groupPurchasingId
				+ ", userInfoId=" + userInfoId + ", totalNum=" + totalNum
				+ ", originalPayment=" + originalPayment
				+ ", calculatePostage=" + calculatePostage
				+ ", availableBalance=" + availableBalance + ", commodities="
				+ commodities + "]";
	}  
	
}
