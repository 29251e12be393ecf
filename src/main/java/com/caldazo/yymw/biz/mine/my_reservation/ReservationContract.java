/*
 * Declares the screen's view as a progress and toast view, while the presenter contract declares
 * no methods.
 */
package com.caldazo.yymw.biz.mine.my_reservation;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface ReservationContract {
    interface ReservationView extends ProgressView, ToastView {}
    interface ReservationPresenter {}
}
