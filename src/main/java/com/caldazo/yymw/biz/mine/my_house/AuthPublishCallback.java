/*
 * Wraps one room id for the auth-publish request. getApi reads the session token when it runs, not
 * when create is called, so the request uses whatever session is current at that moment.
 */
package com.caldazo.yymw.biz.mine.my_house;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class AuthPublishCallback implements ModelService.MethodCallback {
    private final String roomId;

    private AuthPublishCallback(String roomId) {
        this.roomId = roomId;
    }

    public static ModelService.MethodCallback create(String roomId) {
        return new AuthPublishCallback(roomId);
    }

    @Override
    public Observable getApi(Api api) {
        return api.authPublish(UserSession.getToken(), roomId);
    }
}
