// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult (point to
// address), filled by GeoCoder from the nearest place of the stand-in place list.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
        public String district;

        @Override
        public String toString() {
            return city + district;
        }
    }

    private String address;
    private AddressComponent addressDetail;
    private LatLng location;

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    void fill(String address, AddressComponent detail, LatLng location) {
        this.address = address;
        this.addressDetail = detail;
        this.location = location;
    }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult{error=" + error + ", address=" + address + ", location=" + location + "}";
    }
}
