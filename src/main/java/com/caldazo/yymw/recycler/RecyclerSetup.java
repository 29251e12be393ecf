package com.caldazo.yymw.recycler;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.caldazo.yymw.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * App-wide list defaults, set once from App.onCreate: every pull-to-refresh list that brings no
 * header of its own gets the material header in the theme colour.
 */
public class RecyclerSetup {

    public static void setup() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new MaterialHeader(context).setColorSchemeColors(ContextCompat.getColor(context, R.color.themeColor));
            }
        });
    }
}
