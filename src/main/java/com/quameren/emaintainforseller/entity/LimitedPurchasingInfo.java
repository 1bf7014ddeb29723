/*
 * Serializable value holder for one item in a limited-time offer, carrying ids, display text and
 * every price, count and discount figure as a String. Values are set and read through plain
 * accessors with no parsing, checks or links between fields, so numbers must be converted wherever
 * they are used; toString gives a one-line dump of every field.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class LimitedPurchasingInfo implements Serializable {
	/**
	 * Fixed stream version; keeping it at 1 means Java serialization does not reject older
	 * serialized instances after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String commodityId;//商品ID
	private String name; // 商品名称
	private String salesUnit; // 单位
	private String picUrl; // 图片ULR
	private String skuId;// sku编号
	private String salesNum;//销量
	/**
	 * sellingPrice, backPrice, marketPrice and discount are kept as text exactly as set; nothing
	 * here computes the discount from the prices or checks that they agree.
	 */
	private String sellingPrice; // 销售价
	private String backPrice;//平台返现
	private String marketPrice; // 市场参考价
	/**
	 * limitNum, inventoryNum and canSellNum are stored independently; the class does not cap
	 * canSellNum by either of the other two.
	 */
	private String limitNum;//限量
	private String inventoryNum;//库存
	private String discount; // 折扣
	private String limitedPurchasingName;//限时惠活动名
	private String introduce;//商品简介
	private String canSellNum;//可销售数量
	
	public String getBackPrice() {
		return backPrice;
	}
	public String getCanSellNum() {
		return canSellNum;
	}
	public String getCommodityId() {
		return commodityId;
	}
	public String getDiscount() {
		return discount;
	}
	public String getIntroduce() {
		return introduce;
	}
	public String getInventoryNum() {
		return inventoryNum;
	}
	public String getLimitNum() {
		return limitNum;
	}
	public String getLimitedPurchasingName() {
		return limitedPurchasingName;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
	public String getName() {
		return name;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public String getSalesNum() {
		return salesNum;
	}
	public String getSalesUnit() {
		return salesUnit;
	}
	public String getSellingPrice() {
		return sellingPrice;
	}
	public String getSkuId() {
		return skuId;
	}
	public void setBackPrice(String backPrice) {
		this.backPrice = backPrice;
	}
	public void setCanSellNum(String canSellNum) {
		this.canSellNum = canSellNum;
	}
	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setInventoryNum(String inventoryNum) {
		this.inventoryNum = inventoryNum;
	}
	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}
	public void setLimitedPurchasingName(String limitedPurchasingName) {
		this.limitedPurchasingName = limitedPurchasingName;
	}
	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setSalesNum(String salesNum) {
		this.salesNum = salesNum;
	}
	public void setSalesUnit(String salesUnit) {
		this.salesUnit = salesUnit;
	}
	public void setSellingPrice(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	@Override
	public String toString() {
		// Concatenates every field in declaration order; a null field appears as the word null, so
		// a fresh instance prints each name followed by =null.
		return "LimitedPurchasingInfo [commodityId=" + commodityId + ", name="
				+ name + ", salesUnit=" + salesUnit + ", picUrl=" + picUrl
				+ ", skuId=" + skuId + ", salesNum=" + salesNum
				+ ", sellingPric=" + sellingPrice + ", backPrice=" + backPrice
				+ ", marketPrice=" + marketPrice + ", limitNum=" + limitNum
				+ ", inventoryNum=" + inventoryNum + ", discount=" + discount
				+ ", limitedPurchasingName=" + limitedPurchasingName
				+ ", introduce=" + introduce + ", canSellNum=" + canSellNum
				+ "]";
	}
	
}
