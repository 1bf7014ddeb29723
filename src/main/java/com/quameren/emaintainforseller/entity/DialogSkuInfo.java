/*
 * Describes one SKU choice: price ranges, back price, option names, status, a fit flag, stock and
 * a list of Models taken from CommodityDetailsInfo. Every scalar is a String, including maximum
 * and isAllFited, so callers must parse or compare text to use them as a number or a flag. The
 * models list is kept by reference, and toString leaves maximum out.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

import com.quameren.emaintainforseller.entity.CommodityDetailsInfo.Models;

public class DialogSkuInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String backPrice;
    
    private String skuId;
    
    private String skuName;
    
    /**
     * Each range is one text value; nothing here splits it into a lower and an upper price.
     */
    private String sellingPriceRange;
    
    private String marketPriceRange;
    
    private String optionNames;
    
    private String status;
    
    /**
     * A String rather than a boolean; Boolean.parseBoolean gives true only for "true" in any case,
     * and false for null or anything else.
     */
    private String isAllFited;
    
    /**
     * Serializing this object also writes this list and each Models element in it.
     */
    private List<Models> models;
    
    /**
     * A String here, whereas CommodityShoppingCartInfo holds stock as an int, so moving the value
     * between them needs Integer.parseInt.
     */
    private String maximum;

    public String getBackPrice() {
        return backPrice;
    }

    public String getIsAllFited() {
        return isAllFited;
    }

    public String getMarketPriceRange() {
        return marketPriceRange;
    }

    public String getMaximum() {
        return maximum;
    }

    public List<Models> getModels() {
        return models;
    }

    public String getOptionNames() {
        return optionNames;
    }

    public String getSellingPriceRange() {
        return sellingPriceRange;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getStatus() {
        return status;
    }

    public void setBackPrice(String backPrice) {
        this.backPrice = backPrice;
    }

    public void setIsAllFited(String isAllFited) {
        this.isAllFited = isAllFited;
    }

    public void setMarketPriceRange(String marketPriceRange) {
        this.marketPriceRange = marketPriceRange;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public void setModels(List<Models> models) {
        this.models = models;
    }

    public void setOptionNames(String optionNames) {
        this.optionNames = optionNames;
    }

    public void setSellingPriceRange(String sellingPriceRange) {
        this.sellingPriceRange = sellingPriceRange;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // maximum is not printed; add it here if it is needed in logs.
        return "DialogSkuInfo [skuId=" + skuId + ", skuName=" + skuName + ", sellingPriceRange="
                + sellingPriceRange + ", backPrice=" + backPrice + ", marketPriceRange="
                + marketPriceRange + ", optionNames=" + optionNames + ", status=" + status
                + ", isAllFited=" + isAllFited + ", models=" + models + "]";
    }

}
