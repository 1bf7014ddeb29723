/*
 * Carries one order's details as a serializable bean: buyer contact and address, order number,
 * date and status, the payment amounts, invoice fields, a remark and the list of purchased items.
 * Every scalar value, including amounts and counts, is held as a String exactly as set, so no
 * parsing, validation or arithmetic happens here. Items are CommodityShoppingCartInfo objects, so
 * serializing an order also serializes each item it holds. toString prints every field and nests
 * each item's own toString.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityOrderDetail implements Serializable {

    /**
     * Fixed at 1L; changing it makes Java serialization reject previously written instances with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    private String userOrderId;
    
    private String consigneeName;
    
    private String mobile;
    
    private String postalAddress;
    
    private String payOnlineName;
    
    private String orderNumber;
    
    private String orderDate;
    
    /**
     * orderStatus and orderStatusName are set independently; nothing here keeps the code and its
     * display text in step.
     */
    private String orderStatus;
    
    private String orderStatusName;
    
    /**
     * The payment amounts are plain Strings, so they must be parsed before any sum or comparison;
     * as text, "10.50" sorts before "9.00".
     */
    private String originalPayment;
    
    private String calculatePostage;
    
    private String realPayment;
    
    private String cashPayment;
    
    private String balancePayment;
    
    private String orderType;
    
    private String entityId;
    
    /**
     * totalNum is not derived from skulist; nothing here keeps it equal to the number of items or
     * the sum of their quantities.
     */
    private String totalNum;
    
    private String invoiceType;
    
    private String invoiceTitle;
    
    private String userRemark;
    
    private String invoiceDetail;
    
    private String remitAuditStatus;
    
    /**
     * Null until set. Serializing the order writes this list too, so the List implementation
     * passed in must itself be serializable.
     */
    private List<CommodityShoppingCartInfo> skulist;

    public String getBalancePayment() {
        return balancePayment;
    }

    public String getCalculatePostage() {
        return calculatePostage;
    }

    public String getCashPayment() {
        return cashPayment;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOriginalPayment() {
        return originalPayment;
    }

    public String getPayOnlineName() {
        return payOnlineName;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getRealPayment() {
        return realPayment;
    }

    public String getRemitAuditStatus() {
        return remitAuditStatus;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this order.
     */
    public List<CommodityShoppingCartInfo> getSkulist() {
        return skulist;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUserOrderId() {
        return userOrderId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setBalancePayment(String balancePayment) {
        this.balancePayment = balancePayment;
    }

    public void setCalculatePostage(String calculatePostage) {
        this.calculatePostage = calculatePostage;
    }

    public void setCashPayment(String cashPayment) {
        this.cashPayment = cashPayment;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setInvoiceDetail(String invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOriginalPayment(String originalPayment) {
        this.originalPayment = originalPayment;
    }

    public void setPayOnlineName(String payOnlineName) {
        this.payOnlineName = payOnlineName;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
    }

    public void setRealPayment(String realPayment) {
        this.realPayment = realPayment;
    }

    public void setRemitAuditStatus(String remitAuditStatus) {
        this.remitAuditStatus = remitAuditStatus;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes to that list show up in
     * this order.
     */
    public void setSkulist(List<CommodityShoppingCartInfo> skulist) {
        this.skulist = skulist;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUserOrderId(String userOrderId) {
        this.userOrderId = userOrderId;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with skulist right after
        // orderStatusName. String concatenation turns null fields, and a null list, into the text
        // "null" instead of failing. With many items the output grows long, since each item prints
        // all of its own fields.
        return "CommodityOrderDetail [userOrderId=" + userOrderId + ", consigneeName=" + consigneeName
                + ", mobile=" + mobile + ", postalAddress=" + postalAddress + ", payOnlineName="
                + payOnlineName + ", orderNumber=" + orderNumber + ", orderDate=" + orderDate
                + ", orderStatus=" + orderStatus + ", orderStatusName=" + orderStatusName + ", skulist="
                + skulist + ", originalPayment=" + originalPayment + ", calculatePostage="
                + calculatePostage + ", realPayment=" + realPayment + ", cashPayment=" + cashPayment
                + ", balancePayment=" + balancePayment + ", orderType=" + orderType + ", entityId="
                + entityId + ", totalNum=" + totalNum + ", invoiceType=" + invoiceType
                + ", invoiceTitle=" + invoiceTitle + ", userRemark=" + userRemark + ", invoiceDetail="
                + invoiceDetail + ", remitAuditStatus=" + remitAuditStatus + "]";
    }

}
