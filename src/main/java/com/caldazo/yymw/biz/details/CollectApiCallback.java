/*
 * Wraps a house id so the shared request path can make the collect (or uncollect) call: getApi
 * receives the Api service and sends the current session token together with that id.
 */
package com.caldazo.yymw.biz.details;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

/**
 * 收藏(取消收藏)API
 */
final class CollectApiCallback implements ModelService.MethodCallback {

    private final String houseId;

    private CollectApiCallback(String houseId) {
        this.houseId = houseId;
    }

    public static ModelService.MethodCallback create(String houseId) {
        return new CollectApiCallback(houseId);
    }

    @Override
    public Observable getApi(Api service) {
        return service.collect(UserSession.getToken(), houseId);
    }
}
