/*
 * Offers static, token-bearing news requests: a list paged by category, and a detail fetched by
 * id. Both read the token from PrefsUtils when the method is called, not when the Observable is
 * subscribed, and both unpack the envelope on the main thread.
 */
package com.caldazo.yymw.net.other;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.NewsDetailBean;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.PrefsUtils;

import java.util.ArrayList;

public class FoundBiz {

    /**
     * 资讯列表
     */
    public static Observable<ArrayList<NewsListBean>> newsList(String category_id, int page) {
        // The third argument is always null. The request is built here, but RxJava's call adapter
        // sends it only when a subscriber arrives.
        return NetManager.retrofit().create(Api.class)
                .newsList(PrefsUtils.getToken(), category_id, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<NewsListBean>>() {
                    // RxJava 2 rejects a null from map, so the fallback must be a real object; a
                    // fresh empty list lets subscribers iterate without a null check.
                    @NonNull
                    @Override
                    protected ArrayList<NewsListBean> returnWhenDataNull() {
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 资讯详情
     */
    public static Observable<NewsDetailBean> getNewsDetail(String id) {
        return NetManager.retrofit().create(Api.class)
                .newsDetail(PrefsUtils.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<NewsDetailBean>() {
                    // The detail fallback is a new NewsDetailBean whose fields were never filled
                    // by the server.
                    @NonNull
                    @Override
                    protected NewsDetailBean returnWhenDataNull() {
                        return new NewsDetailBean();
                    }
                });
    }
}
