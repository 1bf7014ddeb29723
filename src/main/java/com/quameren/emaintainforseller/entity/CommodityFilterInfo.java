/*
 * Holds one commodity summary as nine String fields with plain getters, setters and a toString;
 * nothing is parsed, checked or defaulted, so any field never set reads null.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/**
 * Every field is a String, so instances serialize without further work, and the fixed
 * serialVersionUID keeps older streams readable after compatible field additions.
 */
public class CommodityFilterInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String            commodityId;
    private String            name;
    /**
     * skuNum, salesNum, sellingPrice and marketPrice are kept as text, so comparing or summing
     * them requires parsing by the caller; for example "9.90" and "9.9" are unequal as Strings.
     */
    private String            skuNum;
    private String            picUrl;
    private String            skuId;
    private String            salesNum;
    private String            sellingPrice;
    private String            marketPrice;
    private String            commodityType;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityType() {
        return commodityType;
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

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public void setCommodityType(String commodityType) {
        this.commodityType = commodityType;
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

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    /**
     * Each field appears once in declaration order, with null printed for unset ones, e.g.
     * name=null.
     */
    @Override
    public String toString() {
        return "CommodityFilterInfo [commodityId=" + commodityId + ", name="
                + name + ", skuNum=" + skuNum + ", picUrl=" + picUrl
                + ", skuId=" + skuId + ", salesNum=" + salesNum
                + ", sellingPrice=" + sellingPrice + ", marketPrice="
                + marketPrice + ", commodityType=" + commodityType + "]";
    }

}
