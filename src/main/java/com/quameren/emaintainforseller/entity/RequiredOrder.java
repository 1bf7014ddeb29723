/*
 * Serializable read-only view of a user request handled by the seller: request and type ids,
 * nickname and user ids, distance, times and completion status, all as Strings. It declares only
 * getters, so every field stays null unless filled by means other than this class's methods.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class RequiredOrder implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 0：未完成；1：已消单；2：已评价；3：已回访； 4：已预约； 5：超7天未预约； 6：商家关闭；7：搁置 8：无利润 9：客户忙
	 */

	@SuppressWarnings("unused")
	private String wantId;
	@SuppressWarnings("unused")
	private String wantTypeId;
	private String nickName;
	private String typeName;
	@SuppressWarnings("unused")
	private String userChatterId;
	private String distance; // 距离（米）
	private String userId;
	private String createTime; // 消息发布日期
	/**
	 * finished holds the code and finishedName its text; neither is derived from the other here.
	 */
	private String finished; // 消单状态
	private String finishedName; // 消单状态名称
	private String finishedTime; // 完成时间
	private String clientele; // 客户数量

	public String getClientele() {
		return clientele;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDistance() {
		return distance;
	}

	public String getFinished() {
		return finished;
	}

	public String getFinishedName() {
		return finishedName;
	}

	public String getFinishedTime() {
		return finishedTime;
	}

	public String getNickName() {
		return nickName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getUserChatterId() {
		return userChatterId;
	}

	public String getUserId() {
		return userId;
	}

	public String getWantId() {
		return wantId;
	}

	public String getWantTypeId() {
		return wantTypeId;
	}

}
