/*
 * Stand-in: Easemob 2.x chat SDK's com.easemob.util.LatLng (a location message's coordinates).
 */
package com.easemob.util;

public class LatLng {

    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
