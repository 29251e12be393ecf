// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (one location fix).
// Only the members the app calls, plus the setters LocationClient uses to fill it.
package com.baidu.location;

public class BDLocation {

    /** A fix from the network (cell and Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;
    /** The setting gave no usable point. */
    public static final int TypeServerError = 167;

    private int locType = TypeServerError;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String city;

    public BDLocation() {
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The city name, e.g. 深圳市; null when the fix has no address. */
    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    @Override
    public String toString() {
        return "BDLocation{type=" + locType + ", lat=" + latitude + ", lng=" + longitude
                + ", city=" + city + "}";
    }
}
