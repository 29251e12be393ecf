// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.PoiInfo (one place found).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    /** The district, e.g. 福田区. */
    public String area;
    public LatLng location;

    public PoiInfo() {
    }

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", city=" + city
                + ", area=" + area + ", location=" + location + "}";
    }
}
