// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer. It keeps the application
// context, which BitmapDescriptorFactory.fromResource needs, as the real SDK does.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static synchronized void initialize(Context ctx) {
        if (ctx == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /** Stand-in addition: the context given to initialize, or null before it. */
    public static synchronized Context getContext() {
        return context;
    }
}
