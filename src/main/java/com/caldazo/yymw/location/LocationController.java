package com.caldazo.yymw.location;

import android.content.Context;

import com.baidu.location.LocationClient;

/**
 * Holds the Baidu location client, with the app's listener registered on it.
 */
class LocationController {
    final LocationClient client;

    LocationController(Context context) {
        client = new LocationClient(context);
        client.registerLocationListener(new LocationListener(client));
    }
}
