/*
 * Serializable branch-shop record with three string fields and a field-by-field equality check.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

import android.text.TextUtils;

public class BranchShop implements Serializable {

	/**
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 */
	private static final long serialVersionUID = 1L;
	private String businessInfoId;
	private String shopAccountId;
	private String shopName;
	
	
	/**
	 * Overloads rather than overrides Object.equals, so it runs only for a BranchShop-typed
	 * argument; TextUtils.equals treats two nulls as equal, and a null argument throws.
	 */
	public boolean equals(BranchShop branchShop) {
		return (TextUtils.equals(this.shopAccountId, branchShop.getShopAccountId())
				&& TextUtils.equals(this.shopName, branchShop.getShopName()) && TextUtils.equals(this.businessInfoId, branchShop
					.getBusinessInfoId()));

	}

	public String getBusinessInfoId() {
		return businessInfoId;
	}

	public String getShopAccountId() {
		return shopAccountId;
	}

	public String getShopName() {
		return shopName;
	}

}
