// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient.
// There is no positioning here: start() delivers ONE network fix, on the main looper, taken from
// the system properties stub.location.city (default 深圳市), stub.location.lat and
// stub.location.lng (default a point in 福田区, 深圳市).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    public static final String PROP_CITY = "stub.location.city";
    public static final String PROP_LAT = "stub.location.lat";
    public static final String PROP_LNG = "stub.location.lng";
    static final String DEFAULT_CITY = "深圳市";
    static final String DEFAULT_LAT = "22.543099";
    static final String DEFAULT_LNG = "114.057868";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Starts the client; a client already started is left as it is, like the SDK does. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                // stop() before the fix arrives cancels it.
                if (!started) {
                    return;
                }
                BDLocation fix = readFix();
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** Builds the fix from the settings; an unreadable point gives a TypeServerError fix. */
    static BDLocation readFix() {
        BDLocation fix = new BDLocation();
        try {
            double lat = Double.parseDouble(System.getProperty(PROP_LAT, DEFAULT_LAT).trim());
            double lng = Double.parseDouble(System.getProperty(PROP_LNG, DEFAULT_LNG).trim());
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                return fix;
            }
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setCity(System.getProperty(PROP_CITY, DEFAULT_CITY));
            fix.setLocType(BDLocation.TypeNetWorkLocation);
        } catch (NumberFormatException e) {
            fix.setLocType(BDLocation.TypeServerError);
        }
        return fix;
    }
}
