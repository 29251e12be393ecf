/*
 * Supplies one shared, stateless request callback that picks the share endpoint on the Api proxy;
 * ShareHelper hands it to ModelService.get when it has no share data yet.
 */
package com.caldazo.yymw.manager;

import io.reactivex.Observable;

import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.ShareAppBean;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ShareApiCallback implements ModelService.MethodCallback<ShareAppBean> {

    private static final ShareApiCallback instance = new ShareApiCallback();

    private ShareApiCallback() {
    }

    public static ModelService.MethodCallback<ShareAppBean> getInstance() {
        return instance;
    }

    @Override
    public Observable<NetBean<ShareAppBean>> getApi(Api api) {
        return api.share();
    }
}
