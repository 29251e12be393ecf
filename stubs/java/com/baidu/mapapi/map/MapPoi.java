// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapPoi (a labelled place tapped on the map).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    private final String name;
    private final LatLng position;

    /** Stand-in: the map view makes these for the places of the place list it shows. */
    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
