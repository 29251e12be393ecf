/*
 * Builds the my-rooms list request for one page number, passing the current session token and null
 * as the second argument; MyHousePresenter.onSelected creates one per requested page.
 */
package com.caldazo.yymw.biz.mine.my_house;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class GetRoomsCallback implements ModelService.MethodCallback {
    private final int page;

    private GetRoomsCallback(int page) {
        this.page = page;
    }

    public static ModelService.MethodCallback create(int page) {
        return new GetRoomsCallback(page);
    }

    @Override
    public Observable getApi(Api api) {
        return api.myRoom(UserSession.getToken(), null, page);
    }
}
