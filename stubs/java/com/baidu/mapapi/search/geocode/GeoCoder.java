// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.geocode.GeoCoder. Reverse geocoding is
// a small working replacement of Baidu's server: the answer is the nearest place (within 20 km) of
// the stand-in place list (stubs/data/places.json, see com.baidu.mapapi.stub.PlaceBook), delivered
// on the main looper. No place near enough gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.stub.PlaceBook;

public class GeoCoder {

    static final double MAX_DISTANCE_METRES = 20000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when the option has no location or the coder is destroyed; the answer comes later. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.getLocation() == null) {
            return false;
        }
        final LatLng point = option.getLocation();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        PlaceBook.Place place = PlaceBook.nearest(point, MAX_DISTANCE_METRES);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.city = place.city;
            detail.district = place.district;
            result.fill(place.fullAddress(), detail, point);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                OnGetGeoCoderResultListener l = listener;
                if (!destroyed && l != null) {
                    l.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Drops answers still on their way; later requests return false. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
