// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions (what addOverlay takes).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Builds the overlay that BaiduMap keeps for these options. */
    abstract Overlay build(BaiduMap map);
}
