/*
 * Requests payment data for an order from the server. It returns WeChat parameters as a PayBean,
 * Alipay parameters as a plain string, and the order's status as a QueryOrderBean. All three calls
 * send the current session token with the same orderNo, module and groupId. Each runs on the IO
 * scheduler, delivers on the main thread, and keeps no state between calls.
 */
package com.caldazo.yymw.net.user;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.PayBean;
import com.caldazo.yymw.bean.QueryOrderBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.NetBeanUnpackFunction;
import com.caldazo.yymw.net.NetManager;

/**
 * 支付
 */

public class PayBiz {
    public Observable<PayBean> getWxPayParams(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .wxpay(UserSession.getToken(), orderNo, module,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<PayBean>());
    }
    /**
     * Same shape as getWxPayParams, but the payload is unpacked into a plain String instead of a
     * bean.
     */
    public Observable<String> getAliPayParams(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .alipay(UserSession.getToken(), orderNo, module,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<String>());
    }
    /**
     * Takes the same three identifiers as the pay calls and returns the order's state, unpacked
     * into a QueryOrderBean.
     */
    public Observable<QueryOrderBean> queryOrder(String orderNo, String module, String groupId) {
        return NetManager.retrofit().create(Api.class)
                .queryOrder(UserSession.getToken(), orderNo, module,groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new NetBeanUnpackFunction<QueryOrderBean>());
    }
}
