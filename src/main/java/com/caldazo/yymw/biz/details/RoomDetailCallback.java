/*
 * Carries a room id so the shared request path can call the Api's roomDetail method with the
 * current session token and that id. HouseDetailPresenter passes it to requestEntity when loading
 * details.
 */
package com.caldazo.yymw.biz.details;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

/**
 * 房间详情请求
 */
final class RoomDetailCallback implements ModelService.MethodCallback {

    private final String roomId;

    private RoomDetailCallback(String roomId) {
        this.roomId = roomId;
    }

    public static ModelService.MethodCallback create(String roomId) {
        return new RoomDetailCallback(roomId);
    }

    @Override
    public Observable getApi(Api service) {
        return service.roomDetail(UserSession.getToken(), roomId);
    }
}
