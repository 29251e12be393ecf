// Stand-in for the Baidu map SDK's com.baidu.mapapi.navi.BaiduMapNavigation. The SDK opens Baidu's
// route web page in a browser; here, with no outside host, it asks the system to show the route
// with a geo: intent (ACTION_VIEW, geo:<end lat>,<end lng>?q=<end>&saddr=<start>).
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {

    public static void openWebBaiduMapNavi(NaviParaOption para, Context context) {
        if (para == null || context == null || para.getEndPoint() == null) {
            throw new IllegalArgumentException("para or context or end point can not be null");
        }
        LatLng end = para.getEndPoint();
        StringBuilder uri = new StringBuilder("geo:")
                .append(end.latitude).append(',').append(end.longitude)
                .append("?q=").append(end.latitude).append(',').append(end.longitude);
        LatLng start = para.getStartPoint();
        if (start != null) {
            uri.append("&saddr=").append(start.latitude).append(',').append(start.longitude);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
