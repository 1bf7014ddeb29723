/*
 * Serializable tally of unread messages, feedback and orders plus a lastTime value, all primitives
 * that default to 0.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class UnReadMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	private int messageCount;
	private int feedBackCount;
	private int orderCount;
	private long lastTime;

	public int getFeedBackCount() {
		return feedBackCount;
	}

	public long getLastTime() {
		return lastTime;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public int getOrderCount() {
		return orderCount;
	}

	public void setFeedBackCount(int feedBackCount) {
		this.feedBackCount = feedBackCount;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public void setOrderCount(int orderCount) {
		this.orderCount = orderCount;
	}

	@Override
	public String toString() {
		// A fresh instance prints [messageCount:0],[feedBackCount:0],[orderCount:0][lastTime:0];
		// lastTime appears as the raw long, not a formatted date.
		StringBuffer sb = new StringBuffer();
		sb.append("[messageCount:");
		sb.append(messageCount);
		sb.append("],[feedBackCount:");
		sb.append(feedBackCount);
		sb.append("],[orderCount:");
		sb.append(orderCount);
		sb.append("][lastTime:");
		sb.append(lastTime);
		sb.append("]");
		return sb.toString();
	}

}
