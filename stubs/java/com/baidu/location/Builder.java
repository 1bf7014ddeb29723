/*
 * Stand-in: the Baidu location SDK's address builder, read by the project's own
 * com.baidu.location.Address(Builder).
 */
package com.baidu.location;

public class Builder {

    String country;
    String countryCode;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String streetNumber;
    String address;
}
