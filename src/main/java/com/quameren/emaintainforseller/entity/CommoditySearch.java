/*
 * Holds one commodity entry from a search result as a serializable bean: ids, name, picture
 * address, quantities and three prices. All values are Strings stored exactly as set, with no
 * parsing or checks, and toString lists every field in declaration order.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class CommoditySearch implements Serializable {
    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String commodityId;//商品id
    private String name;       //商品名称
    /**
     * skuNum and salesNum are separate text values; neither is computed from the other.
     */
    private String skuNum;     //商品数量
    private String picUrl;     //商品图片地址
    private String skuId;      //商品规格ID
    private String salesNum;   //销售数量
    /**
     * The three prices are Strings, so they need parsing before arithmetic; as text "100" compares
     * less than "20".
     */
    private String sellingPrice;//成本价
    private String backPrice;   //返现价
    private String marketPrice; //市场价
    private String commodityType;//商品类型 下单使用
    public String getBackPrice() {
        return backPrice;
    }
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
    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice;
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
     * Null fields appear as "null" in the output rather than causing an exception.
     */
    @Override
    public String toString() {
        return "CommoditySearch [commodityId=" + commodityId + ", name=" + name + ", skuNum="
                + skuNum + ", picUrl=" + picUrl + ", skuId=" + skuId + ", salesNum=" + salesNum
                + ", sellingPrice=" + sellingPrice + ", backPrice=" + backPrice + ", marketPrice="
                + marketPrice + ", commodityType=" + commodityType + "]";
    }
    
}
