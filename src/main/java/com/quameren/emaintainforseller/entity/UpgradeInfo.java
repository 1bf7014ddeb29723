/*
 * Serializable description of an available app update: whether to upgrade, whether it is forced, a
 * version string, remarks for the user and a download link. status and isForce are "0"/"1" strings
 * per their comments, but the class stores whatever it is given and has no boolean helpers, so any
 * check compares the strings.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status; // 0:不用升级 1:升级
	private String isForce; // 0:不强制 1:强制
	private String version; // 运营团队控制
	private String remarks; // 本版升级内容备注，给用户看
	private String downloadLink;

	public String getDownloadLink() {
		return downloadLink;
	}

	public String getIsForce() {
		return isForce;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getStatus() {
		return status;
	}

	public String getVersion() {
		return version;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public void setIsForce(String isForce) {
		this.isForce = isForce;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// Prints each field in brackets, e.g. [status:1],[isForce:0],[version:..., with null for
		// any unset field.
		StringBuffer sb = new StringBuffer();
		sb.append("[status:");
		sb.append(status);
		sb.append("],[isForce:");
		sb.append(isForce);
		sb.append("],[version:");
		sb.append(version);
		sb.append("],[remarks:");
		sb.append(remarks);
		sb.append("],[downloadLink:");
		sb.append(downloadLink);
		sb.append("]");
		return sb.toString();
	}
}
