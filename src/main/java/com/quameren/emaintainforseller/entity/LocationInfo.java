/*
 * Serializable record of a position: latitude and longitude default to "0" so they read as zero
 * rather than null before being set, while altitude and the address text start as null.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

/***
 * 记录定位信息
 */
public class LocationInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String lat = "0";// 纬度
	private String lon = "0"; // 经度
	private String alt; // 海拔

	private String areaName;// 地址信息

	public String getAlt() {
		return alt;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	@Override
	public String toString() {
		// A fresh instance prints [lat:0][lon:0][alt:null][area:null].
		StringBuffer sb = new StringBuffer();
		sb.append("[lat:");
		sb.append(lat);
		sb.append("][lon:");
		sb.append(lon);
		sb.append("][alt:");
		sb.append(alt);
		sb.append("][area:");
		sb.append(areaName);
		sb.append("]");

		return sb.toString();
	}

}
