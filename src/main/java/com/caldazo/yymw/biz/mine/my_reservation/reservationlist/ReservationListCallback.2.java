/*
 * Wraps a create value and a user id as a ModelService.MethodCallback. The static of factory
 * captures both in final fields, and getApi passes them with the supplied Api to
 * ReservationListPresenter.access$2700, returning that Observable as is.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ReservationListCallback implements ModelService.MethodCallback {
    private final int create;
    private final String userId;

    private ReservationListCallback(int create, String userId) {
        this.create = create;
        this.userId = userId;
    }

    public static ModelService.MethodCallback of(int create, String userId) {
        return new ReservationListCallback(create, userId);
    }

    @Override
    public Observable getApi(Api api) {
        return ReservationListPresenter.access$2700(create, userId, api);
    }
}
