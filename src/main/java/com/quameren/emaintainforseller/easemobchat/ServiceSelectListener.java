/*
 * Callback through which chat code reports a chosen service item and its related ids.
 */
package com.quameren.emaintainforseller.easemobchat;

public interface ServiceSelectListener {

	/**
	 * 选中车品服务项
	 * 
	 * @param serviceItemId
	 *            服务项
	 */
	public void onServiceSelected(String userWantId, String headurl, String serviceItemId);

}
