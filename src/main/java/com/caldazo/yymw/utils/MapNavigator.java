/*
 * Starts driving directions between two points, preferring the installed Baidu Map app and falling
 * back to Baidu's web navigation page when no app handles the intent.
 */
package com.caldazo.yymw.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;


public class MapNavigator {
    
    public static void openNavigation(Context context, double fromLongitude, double fromLatitude,
                                      double toLongitude, double toLatitude, String houseName) {
        try {
            // The URI puts latitude before longitude, the reverse of the parameter order, and
            // URL-encodes only the destination name; Intent.getIntent turns the #Intent;...;end
            // suffix into the intent's scheme and package.
            Intent intent = Intent.getIntent(
                    "intent://map/direction?" +
                            "origin=latlng:" + fromLatitude + "," + fromLongitude +
                            "|name:我的位置&destination=latlng:" +
                            toLatitude + "," + toLongitude +
                            "|name:" + Uri.encode(houseName) +
                            "&mode=driving&referer=Autohome|GasStation#Intent;" +
                            "scheme=bdapp;package=com.baidu.BaiduMap;end"
            );

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException notInstalled) {
                LatLng start = new LatLng(fromLatitude, fromLongitude);
                LatLng end = new LatLng(toLatitude, toLongitude);

                NaviParaOption option = new NaviParaOption()
                        .startPoint(start)
                        .endPoint(end);
                BaiduMapNavigation.openWebBaiduMapNavi(option, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
