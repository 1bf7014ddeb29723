/*
 * Stand-in: the Baidu location SDK's LocationClientOption.
 */
package com.baidu.location;

public class LocationClientOption {

    /** Baidu's own spelling. */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    /** Repeat interval in ms while started; 0 gives one result per start. */
    int scanSpan;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Recorded only: coordinates are passed on as the device gives them. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /**
     * Baidu locates once below 1000 ms; this stub repeats.
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** When true, the city is looked up with android.location.Geocoder. */
    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
