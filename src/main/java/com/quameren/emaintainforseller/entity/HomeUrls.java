/*
 * Groups several page addresses as a serializable bean: service code with a separate V2 variant,
 * unserved orders, orders, personal center, mall home and private home. Each is a String stored as
 * set, with no check that it is a well-formed URL, and any of them may be null until set.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class HomeUrls implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Independent of serviceCodeUrlV2; neither field falls back to the other when empty or null.
     */
    private String serviceCodeUrl;
    
    private String unServedOrdersUrl;
    
    private String personalCenterUrl;
    
    private String serviceCodeUrlV2;
    
    private String ordersUrl;
    
    private String mallHomePage;
    
    private String privateHomePage;

    public String getMallHomePage() {
        return mallHomePage;
    }
    public String getOrdersUrl() {
        return ordersUrl;
    }
    public String getPersonalCenterUrl() {
        return personalCenterUrl;
    }
    public String getPrivateHomePage() {
        return privateHomePage;
    }
    public String getServiceCodeUrl() {
        return serviceCodeUrl;
    }
    public String getServiceCodeUrlV2() {
        return serviceCodeUrlV2;
    }
    public String getUnServedOrdersUrl() {
        return unServedOrdersUrl;
    }
    public void setMallHomePage(String mallHomePage) {
        this.mallHomePage = mallHomePage;
    }
    public void setOrdersUrl(String ordersUrl) {
        this.ordersUrl = ordersUrl;
    }
    public void setPersonalCenterUrl(String personalCenterUrl) {
        this.personalCenterUrl = personalCenterUrl;
    }
    public void setPrivateHomePage(String privateHomePage) {
        this.privateHomePage = privateHomePage;
    }
    public void setServiceCodeUrl(String serviceCodeUrl) {
        this.serviceCodeUrl = serviceCodeUrl;
    }
    public void setServiceCodeUrlV2(String serviceCodeUrlV2) {
        this.serviceCodeUrlV2 = serviceCodeUrlV2;
    }
    public void setUnServedOrdersUrl(String unServedOrdersUrl) {
        this.unServedOrdersUrl = unServedOrdersUrl;
    }
    @Override
    public String toString() {
        // Fields print in declaration order, and unset ones appear as "null".
        return "HomeUrls [serviceCodeUrl=" + serviceCodeUrl + ", unServedOrdersUrl="
                + unServedOrdersUrl + ", personalCenterUrl=" + personalCenterUrl
                + ", serviceCodeUrlV2=" + serviceCodeUrlV2 + ", ordersUrl=" + ordersUrl
                + ", mallHomePage=" + mallHomePage + ", privateHomePage=" + privateHomePage + "]";
    }
    
    
}
