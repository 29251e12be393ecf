// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.InfoWindow (a bitmap shown above a point).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    /** Told of taps on the window; the app passes none. */
    public interface OnInfoWindowClickListener {
    }

    final BitmapDescriptor bitmapDescriptor;
    final LatLng position;
    final int yOffset;

    public InfoWindow(BitmapDescriptor bd, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        if (bd == null || position == null) {
            throw new IllegalArgumentException("bitmapDescriptor and position can not be null");
        }
        this.bitmapDescriptor = bd;
        this.position = position;
        this.yOffset = yOffset;
    }
}
