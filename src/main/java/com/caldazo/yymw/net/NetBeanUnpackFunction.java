/*
 * Used as an Rx map step. A bean that is not ok becomes an ApiException carrying its info, status
 * and data, which subscribers receive as onError.
 */
package com.caldazo.yymw.net;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.common.exception.ApiException;

/**
 * 将网络请求Bean解包为实体bean，若状态不成功则抛出ApiException异常
 */
public class NetBeanUnpackFunction<T> implements Function<NetBean<T>, T> {
    @Override
    public T apply(NetBean<T> netBean) throws Exception {
        if (!netBean.isOk())
            throw new ApiException(netBean.getInfo(), netBean.getStatus(), netBean.getData());
        T data = netBean.getData();
        return data == null ? returnWhenDataNull() : data;//return the data or a fallback object when data is null
    }

    @NonNull
    protected T returnWhenDataNull() {
        return null;
    }
}
