/*
 * Provides the news-list and like requests as instance methods. newsList repeats
 * FoundBiz.newsList, with the same arguments, the same null third parameter and the same
 * empty-list fallback. Both methods read the token from PrefsUtils at call time and deliver
 * unpacked results on the main thread.
 */
package com.caldazo.yymw.net.other;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.LikesBean;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.PrefsUtils;

import java.util.ArrayList;

public class SkillsBiz {

    /**
     * 资讯列表
     */
    public Observable<ArrayList<NewsListBean>> newsList(String category_id, final int page) {
        return NetManager.retrofit().create(Api.class)
                .newsList(PrefsUtils.getToken(), category_id, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<ArrayList<NewsListBean>>() {
                    @NonNull
                    @Override
                    protected ArrayList<NewsListBean> returnWhenDataNull() {
                        return new ArrayList<NewsListBean>();
                    }
                });
    }

    /**
     * 点赞接口
     */
    public Observable<LikesBean> likes(int type, String id) {
        // type goes as an int between the token and id, and the result is unpacked to a LikesBean.
        return NetManager.retrofit().create(Api.class)
                .likes(PrefsUtils.getToken(), type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<LikesBean>() {
                    // The fallback is a new empty LikesBean, which lets map return a non-null
                    // value as RxJava 2 requires.
                    @NonNull
                    @Override
                    protected LikesBean returnWhenDataNull() {
                        return new LikesBean();
                    }
                });
    }
}
