/*
 * Serializable holder for a user's ids (user, business info, shop account, area code) plus a
 * tab-visibility flag and a role name, all Strings. Accessors store and return values unchanged
 * with no validation, and toString lists all six fields.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/** 保存用户信息 */
public class User implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userId;

	private String businessInfoId;

	private String shopAccountId;

	private String areaCodeId;

	/**
	 * isShowTabs is a String, not a boolean; the class does not interpret its value.
	 */
	private String isShowTabs;

	private String roleName;

	public String getAreaCodeId() {
		return areaCodeId;
	}

	public String getBusinessInfoId() {
		return businessInfoId;
	}

	public String getIsShowTabs() {
		return isShowTabs;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getShopAccountId() {
		return shopAccountId;
	}

	public String getUserId() {
		return userId;
	}

	public void setAreaCodeId(String areaCodeId) {
		this.areaCodeId = areaCodeId;
	}

	public void setBusinessInfoId(String businessInfoId) {
		this.businessInfoId = businessInfoId;
	}

	public void setIsShowTabs(String isShowTabs) {
		this.isShowTabs = isShowTabs;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setShopAccountId(String shopAccountId) {
		this.shopAccountId = shopAccountId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		return "User [userId=" + userId + ", businessInfoId=" + businessInfoId
				+ ", shopAccountId=" + shopAccountId + ", areaCodeId="
				+ areaCodeId + ", isShowTabs=" + isShowTabs + ", roleName="
				+ roleName + "]";
	}
}
