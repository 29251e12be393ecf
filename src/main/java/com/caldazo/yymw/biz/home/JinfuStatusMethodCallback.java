/*
 * A single stateless instance that tells ModelService which Api method to call for the Jinfu
 * status request; HomePresenter.loadJinfuStatus uses it.
 */
package com.caldazo.yymw.biz.home;

import io.reactivex.Observable;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class JinfuStatusMethodCallback implements ModelService.MethodCallback {
    private static final JinfuStatusMethodCallback INSTANCE = new JinfuStatusMethodCallback();
    private JinfuStatusMethodCallback() {
    }

    public static ModelService.MethodCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable getApi(Api api) {
        return api.androidJinfuStatus();
    }
}
