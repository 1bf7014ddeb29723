/*
 * Holds the parts of one address, from country down to street number plus a full description, as
 * final fields filled once from a builder.
 */
package com.baidu.location;

import com.baidu.location.b.b_2;

public final class Address implements b_2 {

	/**
	 * 国家名称
	 */
	public final String country;

	/**
	 * 国家编码
	 */
	public final String countryCode;

	/**
	 * 省份名称
	 */
	public final String province;

	/**
	 * 城市名称
	 */
	public final String city;

	/**
	 * 城市编码
	 */
	public final String cityCode;

	/**
	 * 区县名称
	 */
	public final String district;

	/**
	 * 街道名称
	 */
	public final String street;

	/**
	 * 门牌号
	 */
	public final String streetNumber;

	/**
	 * 地址描述
	 */
	public final String address;

	/**
	 * Package-private, so only code in this package can create instances; each field is read from
	 * the builder once, so later changes to the builder leave this object unchanged.
	 */
	Address(Builder builder) {
		this.country = builder.country;
		this.countryCode = builder.countryCode;
		this.province = builder.province;
		this.city = builder.city;
		this.cityCode = builder.cityCode;
		this.district = builder.district;
		this.street = builder.street;
		this.streetNumber = builder.streetNumber;
		this.address = builder.address;
	}

}
