/*
 * Wraps a room id as a ModelService.MethodCallback for AuthPresenter.loadRoomDetail. getApi reads
 * the session token only when the request is built, not when the object is created.
 */
package com.caldazo.yymw.biz.mine.auth;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class EditRoomDetailCall implements ModelService.MethodCallback {
    private final String id;

    private EditRoomDetailCall(String id) {
        this.id = id;
    }

    public static ModelService.MethodCallback create(String id) {
        return new EditRoomDetailCall(id);
    }

    @Override
    public Observable getApi(Api api) {
        return api.editRoomDetail(UserSession.getToken(), id);
    }
}
