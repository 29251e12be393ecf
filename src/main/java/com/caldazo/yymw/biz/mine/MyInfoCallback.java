/*
 * A stateless singleton that tells ModelService which Api request fetches the user's info;
 * MinePresenter.loadMyInfo passes it to requestEntity.
 */
package com.caldazo.yymw.biz.mine;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class MyInfoCallback implements ModelService.MethodCallback {
    private static final ModelService.MethodCallback INSTANCE = new MyInfoCallback();


    private MyInfoCallback() {
    }

    public static ModelService.MethodCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public
    @SuppressWarnings("Convert2MethodRef")
    Observable getApi(Api api) {
        // The token is read on every call, not at construction, so each request uses whatever
        // token the session holds at that moment.
        return api.getMyInfo(UserSession.getToken());
    }
}
