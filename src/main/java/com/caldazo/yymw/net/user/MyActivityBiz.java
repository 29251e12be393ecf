/*
 * Fetches one page of activities as an Observable list. The request runs on the IO scheduler, and
 * the list is delivered on the main thread after unpacking.
 */
package com.caldazo.yymw.net.user;

import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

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
    public Observable<ArrayList<ActivityBean>> myActivity(int page) {
        return NetManager.retrofit().create(Api.class)
                .myActivity(PrefsUtils.getToken(), null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<ActivityBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<ActivityBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                })
                ;
    }
}
