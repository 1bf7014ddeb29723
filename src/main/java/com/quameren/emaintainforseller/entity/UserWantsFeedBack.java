/*
 * Serializable feedback record for a user request follow-up, carrying request, service and shop
 * account ids plus content text; it has only getters, so fields remain null unless set outside
 * this class's methods.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/** 用户回访记录的反馈类 */
public class UserWantsFeedBack implements Serializable {
	private static final long serialVersionUID = 1L;
	@SuppressWarnings("unused")
	private String userWantId;
	@SuppressWarnings("unused")
	private String serviceId;
	@SuppressWarnings("unused")
	private String shopAccountId;
	@SuppressWarnings("unused")
	private String content;

	public String getContent() {
		return content;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getShopAccountId() {
		return shopAccountId;
	}

	public String getUserWantId() {
		return userWantId;
	}

}
