/*
 * Presenter for the reservation screen. It only hands the view to BasePresenter and adds no
 * requests or state of its own.
 */
package com.caldazo.yymw.biz.mine.my_reservation;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class ReservationPresenterImpl extends BasePresenter<ReservationContract.ReservationView> implements ReservationContract.ReservationPresenter {
    ReservationPresenterImpl(@NonNull ReservationContract.ReservationView view) {
        super(view);
    }
}
