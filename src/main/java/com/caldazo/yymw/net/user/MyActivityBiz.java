package com.caldazo.yymw.net.user;

import android.support.annotation.NonNull;

import b.a.a.b.a_2;
import b.a.h_2;

import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.PrefsUtils;

import java.util.ArrayList;

/**
 * 我的活动
 */

public class MyActivityBiz {
    public h_2<ArrayList<ActivityBean>> myActivity(int page) {
        return NetManager.retrofit().create(Api.class)
                .myActivity(PrefsUtils.getUid(), null, page)
                .b(b.a.i.a_2.a())
                .a(a_2.a())
                .b(new NetBeanUnpackFunction<ArrayList<ActivityBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<ActivityBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                })
                ;
    }
}
