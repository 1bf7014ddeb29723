/*
 * Serializable service entry holding an id, name, level, a business service id defaulting to -1
 * and a leaf flag; copyFrom duplicates all five fields and equals(RecommendService) compares all
 * five.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class RecommendService implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Builds a field-by-field copy into a new instance; String fields share the same immutable
	 * objects, and rs must be non-null.
	 */
	public static RecommendService copyFrom(RecommendService rs) {
		RecommendService copy = new RecommendService();
		copy.serviceId = rs.serviceId;
		copy.serviceName = rs.serviceName;
		copy.level = rs.level;
		copy.businessServiceId = rs.businessServiceId;
		copy.isLeafNode = rs.isLeafNode;
		return copy;
	}

	private String serviceId;

	private String serviceName;

	private int level;

	private long businessServiceId = -1;
	
	private int isLeafNode;
	
	
	/**
	 * Overload taking a RecommendService, chosen only when the argument's static type is
	 * RecommendService; calls through equals(Object), as collections make, use the inherited
	 * identity check. Requires rs, serviceId and serviceName to be non-null.
	 */
	public boolean equals(RecommendService rs) {
		return this.level == rs.level && this.serviceId.equals(rs.serviceId)
				&& this.serviceName.equals(rs.serviceName)				
				&& this.isLeafNode == rs.isLeafNode && this.businessServiceId == rs.businessServiceId;
	}

	public long getBusinessServiceId() {
		return businessServiceId;
	}

	
	public int getIsLeafNode() {
		return isLeafNode;
	}

	public int getLevel() {
		return level;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}
	
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

}
