/*
 * Process-wide singleton that starts and stops location requests. It creates its controller from
 * the App instance on the first start and reuses it afterwards; calling stop before any start does
 * nothing.
 */
package com.caldazo.yymw.location;

import com.caldazo.yymw.App;

public class LocationService {

    private static final LocationService instance = new LocationService();

    private LocationController controller;

    private LocationService() {
    }

    public static LocationService getInstance() {
        return instance;
    }

    public void start() {
        if (controller == null) {
            // Relies on App.getInstance being set, which happens at the start of App.onCreate.
            controller = new LocationController(App.getInstance());
        }
        controller.client.start();
    }

    public void stop() {
        if (controller != null) {
            controller.client.stop();
        }
    }

}
