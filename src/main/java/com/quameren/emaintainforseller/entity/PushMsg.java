/*
 * Serializable push message whose identity for equals and hashCode is the numeric value of
 * vipMessageId alone; title, content, page and time are ignored, so two messages with the same id
 * but different text count as one in a HashSet.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/**
 * 推送消息实体类
 */
public class PushMsg implements Serializable {

	private static final long serialVersionUID = 1L;
	private String vipMessageId;
	private String title;
	private String pushContent;
	private String pushPage;
	private String lastTime;

	/**
	 * Compares ids as parsed longs, so "007" equals "7"; a null or non-numeric id on either side
	 * makes Long.valueOf throw NumberFormatException. The getClass test keeps subclasses unequal
	 * to this class.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (o == this)
			return true;
		if (getClass() != o.getClass())
			return false;
		PushMsg pm = (PushMsg) o;
		return (Long.valueOf(pm.vipMessageId).longValue() == Long.valueOf(vipMessageId).longValue()) ? true
				: false;
	}

	public String getLastTime() {
		return lastTime;
	}

	/**
	 * Exposes vipMessageId under the property name messageId.
	 */
	public String getMessageId() {
		return vipMessageId;
	}

	public String getPushContent() {
		return pushContent;
	}

	public String getPushPage() {
		return pushPage;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Folds the id's high 32 bits into the low ones and adds 578: id 5 gives 583, while 4294967297
	 * (2^32+1) becomes 2^32 after the XOR, which casts to int 0, so the hash is 578.
	 */
	@Override
	public int hashCode() {
		long temp = Long.valueOf(vipMessageId);
		return 578 + (int) (temp ^ (temp >>> 32));
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setMessageId(String messageId) {
		this.vipMessageId = messageId;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public void setPushPage(String pushPage) {
		this.pushPage = pushPage;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[messageId=");
		sb.append(vipMessageId);
		sb.append(",title=");
		sb.append(title);
		sb.append(",pushContent=");
		sb.append(pushContent);
		sb.append(",pushPage=");
		sb.append(pushPage);
		sb.append(",lastTime=");
		sb.append(lastTime);
		sb.append("]");
		return sb.toString();
	}

}
