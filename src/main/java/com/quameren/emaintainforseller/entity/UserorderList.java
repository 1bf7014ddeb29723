/*
 * Serializable summary of one user order: ids, number, date, status code and display name, amount
 * paid, order type and related entity, cancel type, item count, remittance audit status and the
 * list of cart items. Plain accessors store and return values unchanged, with no parsing or
 * validation of the coded fields.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;
import java.util.List;

public class UserorderList implements Serializable{
	private static final long serialVersionUID = 1L;
	private String userOrderId; //订单ID
	private String orderNumber; //订单号码（16位）
	private String orderDate; //下单时间
	private String orderStatus; //订单状态
	/**
	 * orderStatusName is set independently of orderStatus; the class never derives one from the
	 * other.
	 */
	private String orderStatusName; //订单状态名称
	private String realPayment; //支付订金总额
	/**
	 * setSkulist stores the caller's list reference and getSkulist returns that same reference, so
	 * changes made through either side show up in this object; null is accepted and kept.
	 */
	private List<CommodityShoppingCartInfo> skulist;
	private String orderType;//订单类型(1:普通订单;2:红包订单;3:限时惠购订单)
	private String entityId;//订单类型实体ID
	private String cancelType; //用户订单取消类型（0表示只能取消，1表示只能退款，2退货）
	private String totalNum; // 总件数
	private String remitAuditStatus;// 审核状态 0未审核1审核完毕2审核未通过
	
	public String getCancelType() {
		return cancelType;
	}
	public String getEntityId() {
		return entityId;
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
	public String getRealPayment() {
		return realPayment;
	}
	
	public String getRemitAuditStatus() {
		return remitAuditStatus;
	}
	public List<CommodityShoppingCartInfo> getSkulist() {
		return skulist;
	}
	public String getTotalNum() {
		return totalNum;
	}
	
	public String getUserOrderId() {
		return userOrderId;
	}
	public void setCancelType(String cancelType) {
		this.cancelType = cancelType;
	}
	public void setEntityId(String entityId) {
		this.entityId = entityId;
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
	
	public void setRealPayment(String realPayment) {
		this.realPayment = realPayment;
	}
	public void setRemitAuditStatus(String remitAuditStatus) {
		this.remitAuditStatus = remitAuditStatus;
	}
	public void setSkulist(List<CommodityShoppingCartInfo> skulist) {
		this.skulist = skulist;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public void setUserOrderId(String userOrderId) {
		this.userOrderId = userOrderId;
	}
	@Override
	public String toString() {
		// Embeds skulist through its own toString, so each cart item's toString appears inside the
		// brackets, and a null list prints as skulist=null.
		return "UserorderList [userOrderId=" + userOrderId + ", orderNumber="
				+ orderNumber + ", orderDate=" + orderDate + ", orderStatus="
				+ orderStatus + ", orderStatusName=" + orderStatusName
				+ ", realPayment=" + realPayment + ", skulist=" + skulist
				+ ", orderType=" + orderType + ", entityId=" + entityId
				+ ", cancelType=" + cancelType + ", totalNum=" + totalNum
				+ ", remitAuditStatus=" + remitAuditStatus + "]";
	}
	
	
}
