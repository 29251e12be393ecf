/*
 * Wraps two boot-screen requests as RxJava Observables. Each one builds the Api proxy from
 * NetManager's Retrofit, runs the call on the io scheduler, switches to the main thread, and
 * unpacks the response envelope into a bean. getImageUrl adds a second map that records the
 * enabled flag in PrefsUtils. That preference is therefore written only when a subscriber runs the
 * chain and the envelope unpacks without error.
 */
package com.caldazo.yymw.net.boot;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.bean.BootImgBean;
import com.caldazo.yymw.bean.BootStatBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.utils.PrefsUtils;

public class BootBiz {

    /**
     * 获取启动页图片及其他参数
     */
    public Observable<BootImgBean> getImageUrl() {
        return NetManager.retrofit().create(Api.class)
                .startPage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<BootImgBean>() {
                    @NonNull
                    @Override
                    protected BootImgBean returnWhenDataNull() {
                        return new BootImgBean();
                    }
                })
                .map(new Function<BootImgBean, BootImgBean>() {
                    @Override
                    public BootImgBean apply(BootImgBean bootImgBean) throws Exception {
                        // This map comes after observeOn, so the preference write runs on the main
                        // thread. Only the exact string "1" counts as enabled: for example, null,
                        // "0" and " 1" all save false.
                        PrefsUtils.saveBootEnabled("1".equals(bootImgBean.getIs_enabled()));
                        return bootImgBean;
                    }
                });
    }

    /**
     * 启动页的状态
     */
    public Observable<BootStatBean> getBootPageStatus() {
        return NetManager.retrofit().create(Api.class)
                .bootPageStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<BootStatBean>() {
                    @NonNull
                    @Override
                    protected BootStatBean returnWhenDataNull() {
                        return new BootStatBean();
                    }
                });
    }
}
