/*
 * Prepares the app process. It installs MultiDex, records itself as a static singleton, then
 * starts the map SDK, restores the stored user and auth data, sets up push and analytics, and runs
 * the recycler setup. It also holds the last accepted location fix for the whole app.
 */
package com.caldazo.yymw;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.caldazo.yymw.biz.AuthInfoHelper;
import com.caldazo.yymw.recycler.RecyclerSetup;
import com.caldazo.yymw.utils.AppUtils;

public class App extends Application {

    private static App instance;

    private int count;

    /**
     * Written by the location listener only for network-type fixes; null until one arrives.
     */
    private static BDLocation location;

    public static void setLocation(BDLocation location) {
        App.location = location;
    }

    public static BDLocation getLocation() {
        return location;
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so that classes in secondary dex files can be loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and every SDK call, so code reached later in onCreate
        // gets this object from getInstance; before this line getInstance returns null.
        instance = this;
        super.onCreate();

        SDKInitializer.initialize(this);

        UserSession.loadUser();
        AuthInfoHelper.loadAuthInfo();

        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setCatchUncaughtExceptions(true);

        RecyclerSetup.setup();
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        AppUtils.release();
    }
}
