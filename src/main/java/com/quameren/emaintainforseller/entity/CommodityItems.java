/*
 * Groups three Strings, shoppingcardId, skuId and skuNum, with plain accessors and a toString;
 * nothing is checked, so null or empty values pass through.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class CommodityItems implements Serializable {
    private static final long serialVersionUID = 1L;

    private String            shoppingcardId;
    private String            skuId;
    /**
     * Held as text, so values such as "0", "-1" or "abc" are stored without any check.
     */
    private String            skuNum;

    public String getShoppingcardId() {
        return shoppingcardId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public void setShoppingcardId(String shoppingcardId) {
        this.shoppingcardId = shoppingcardId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    @Override
    public String toString() {
        return "CommodityItems [shoppingcardId=" + shoppingcardId + ", skuId="
                + skuId + ", skuNum=" + skuNum + "]";
    }

}
