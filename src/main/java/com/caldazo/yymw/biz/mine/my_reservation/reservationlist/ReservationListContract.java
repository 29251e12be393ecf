/*
 * Pairs the list view, which adds cancel, confirm and contact results to a paged view, with a
 * presenter that is an index callback. The AppointmentBean in the view declaration is a type
 * parameter that shadows the bean class of the same name.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import com.caldazo.yymw.bean.AxybBean;
import com.caldazo.yymw.mvp.view.ViewContracts;

public class ReservationListContract {
    interface ReservationListView<AppointmentBean> extends ViewContracts.PagedView<AppointmentBean> {
        void showCancelSuccess();

        void showConfirmSuccess();

        void showContact(AxybBean bean);
    }

    interface ReservationListPresenter extends ViewContracts.IndexCallback {}
}
