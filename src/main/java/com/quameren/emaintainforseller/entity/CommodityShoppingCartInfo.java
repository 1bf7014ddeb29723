/*
 * Represents one shopping cart line and is also the item type of CommodityOrderDetail's skulist:
 * ids, picture, name, several price fields, quantity, spec, model, a selection flag, a stock
 * figure and a commodity type. Apart from the boolean flag and the int stock, every value is a
 * String stored as set, so quantities and prices need parsing before any comparison or sum. No
 * setter checks its input, and nothing here ties skuPrice to skuNum and the unit prices, or keeps
 * skuNum within maximum.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class CommodityShoppingCartInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String shoppingcardId;   //购物车id

    private String commodityId;      //商品id
    
    private String skuId;            //商品规格对应id
    
    private String smallPicUrl;      //图片地址
    
    private String name;             //商品名称
    
    private String marketPrice;      //市场价
    
    private String backPrice;        //返现价
    
    private String sellingPrice;     //成本价
    
    /**
     * Comparing this with maximum needs Integer.parseInt, which throws NumberFormatException on
     * null, on an empty string and on text such as "2.0".
     */
    private String skuNum;           //购买数量
    
    private String price;            //运送费用
    
    private String skuName;          //商品规格
    
    private String productModel;     //商品型号
    
    /**
     * Only what the caller sets: with skuNum "2" and a unit price of "12.00", nothing here turns
     * it into "24.00".
     */
    private String skuPrice;         //购物车商品销售总价格
    
    /**
     * Defaults to false for a new instance.
     */
    private boolean ischeck;         //商品是否选中
    
    /**
     * An int, unlike the String quantity, and defaults to 0 until set.
     */
    private int maximum;             //库存

    private String commodityType;    //商品类型 下单时用到
    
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

    public int getMaximum() {
        return maximum;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getShoppingcardId() {
        return shoppingcardId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    /**
     * Follows the JavaBeans is-prefix for booleans, which gives the doubled name; renaming it
     * changes the property name that bean tools derive.
     */
    public boolean isIscheck() {
        return ischeck;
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

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMaximum(int maximum) {
        this.maximum = maximum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShoppingcardId(String shoppingcardId) {
        this.shoppingcardId = shoppingcardId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    @Override
    public String toString() {
        // Prints ischeck as true or false and maximum as a number; String fields left unset print
        // as "null".
        return "CommodityShoppingCartInfo [shoppingcardId=" + shoppingcardId + ", commodityId="
                + commodityId + ", skuId=" + skuId + ", smallPicUrl=" + smallPicUrl + ", name="
                + name + ", marketPrice=" + marketPrice + ", backPrice=" + backPrice
                + ", sellingPrice=" + sellingPrice + ", skuNum=" + skuNum + ", price=" + price
                + ", skuName=" + skuName + ", productModel=" + productModel + ", skuPrice="
                + skuPrice + ", ischeck=" + ischeck + ", maximum=" + maximum + ", commodityType="
                + commodityType + "]";
    }

}
