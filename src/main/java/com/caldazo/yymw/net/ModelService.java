/*
 * Builds Rx observables for API calls. A MethodCallback picks an endpoint on a Retrofit Api proxy,
 * and the stream is subscribed on the io scheduler and observed on the Android main thread.
 * Overloads taking a lifecycle provider also bind the stream to it, so it ends with that
 * component; the others run until they complete or are disposed. getEntity and getList also
 * replace a null data field with a new entity instance or with an empty list.
 */
package com.caldazo.yymw.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.caldazo.yymw.bean.NetBean;

import java.util.Collections;

public class ModelService {


    private static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())    //请求在后台线程中执行
                .observeOn(AndroidSchedulers.mainThread());       //请求完成后在主线程中执行
    }


    /**
     * The lifecycle must not be null; lifecycle.bindToLifecycle() is called on it immediately.
     */
    public static <T> Observable<NetBean<T>> get(LifecycleProvider<?> lifecycle, MethodCallback<T> callback) {
        // A new Api proxy is created from NetManager.retrofit() on each call; the lifecycle
        // binding is composed before the thread switch.
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(lifecycle.bindToLifecycle())
                .compose(schedulersTransformer());
    }
    //不带取消的请求
    public static <T> Observable<NetBean<T>> get(MethodCallback<T> callback) {
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(schedulersTransformer());
    }




    public static <T> Observable<NetBean<T>> getEntity(LifecycleProvider<?> lifecycle, MethodCallback<T> callback, Class<T> entityClass){
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(lifecycle.bindToLifecycle())
                .compose(schedulersTransformer())
                .map(tNetBean -> {
                    if (tNetBean.getData() == null){//create a default entity
                        NetBean<T> bean = new NetBean<>();
                        bean.copyFrom(tNetBean);
                        // Needs an accessible no-argument constructor; if newInstance throws, the
                        // exception reaches subscribers as onError instead of a value.
                        bean.setData(entityClass.newInstance());
                        return bean;
                    }
                    return tNetBean;
                });
    }

    public static <T> Observable<NetBean<T>> getList(LifecycleProvider<?> lifecycle, MethodCallback<T> callback){
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(lifecycle.bindToLifecycle())
                .compose(schedulersTransformer())
                .map(tNetBean -> {
                    if (tNetBean.getData() == null){//create a default entity list
                        NetBean<T> bean = new NetBean<>();
                        bean.copyFrom(tNetBean);
                        // Unchecked cast, so T must be a List type; Collections.EMPTY_LIST is
                        // immutable, and a subscriber that adds to it gets
                        // UnsupportedOperationException.
                        bean.setData((T) Collections.EMPTY_LIST);
                        return bean;
                    }
                    return tNetBean;
                });
    }

    /**
     * Same null-data handling as the lifecycle overload, but the request is not bound to any
     * lifecycle.
     */
    public static <T> Observable<NetBean<T>> getEntity(MethodCallback<T> callback, Class<T> entityClass){
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(schedulersTransformer())
                .map(tNetBean -> {
                    if (tNetBean.getData() == null){//create a default entity
                        NetBean<T> bean = new NetBean<>();
                        bean.copyFrom(tNetBean);
                        bean.setData(entityClass.newInstance());
                        return bean;
                    }
                    return tNetBean;
                });
    }

    public static <T> Observable<NetBean<T>> getList(MethodCallback<T> callback){
        return callback.getApi(NetManager.retrofit().create(Api.class))
                .compose(schedulersTransformer())
                .map(tNetBean -> {
                    if (tNetBean.getData() == null){//create a default entity list
                        NetBean<T> bean = new NetBean<>();
                        bean.copyFrom(tNetBean);
                        bean.setData((T) Collections.EMPTY_LIST);
                        return bean;
                    }
                    return tNetBean;
                });
    }


    /**
     * Receives a new Api proxy for each request and returns the chosen endpoint's observable; for
     * example, ShareApiCallback returns api.share().
     */
    public interface MethodCallback<T> {
        Observable<NetBean<T>> getApi(Api api);
    }

}
