/*
 * Handles location results by stopping the client after the first callback, so each start yields
 * one result, and stores the fix in App only when it came from network positioning.
 */
package com.caldazo.yymw.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.caldazo.yymw.App;

class LocationListener extends BDAbstractLocationListener {

    private LocationClient client;

    LocationListener(LocationClient client) {
        this.client = client;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 停止定位服务
        client.stop();
        if (location != null) {
            int locType = location.getLocType();
            // Any other type, including failures, is dropped, and App keeps its previous location.
            if (locType == BDLocation.TypeNetWorkLocation) {
                App.setLocation(location);
            }
        }
    }

}
