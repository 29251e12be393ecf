/*
 * Sends the list requests and row actions for ReservationListFragment and routes each success back
 * to the view. Every method builds a ModelService callback with the ids it needs and subscribes at
 * once. Only success is overridden here, so failures are left to the default handling of
 * SimpleCallback and PageCallback.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.AppointmentBean;
import com.caldazo.yymw.bean.AxybBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.utils.Logger;

import java.util.ArrayList;

class ReservationListPresenterImpl extends
    BasePresenter<ReservationListContract.ReservationListView<AppointmentBean>>
    implements ReservationListContract.ReservationListPresenter {

  ReservationListPresenterImpl(
      @NonNull ReservationListContract.ReservationListView<AppointmentBean> view) {
    super(view);
  }

  public void cancelBooking(String bookId) {
    // Only success is reported. The view then posts the refresh event itself.
    requestEntity(CancelBookingCallback.create(bookId), Object.class)
        .subscribe(new SimpleCallback<Object>() {

          @Override protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
            view.showCancelSuccess();
          }

        });
  }

  /**
   * Required by the index callback contract; selecting an index does nothing here.
   */
  @Override public void onSelected(int page) {

  }

  public void confirmBooking(String bookingId) {
    requestEntity(ConfirmBookingCallback.create(bookingId), Object.class)
        .subscribe(new SimpleCallback<Object>() {
          @Override protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
            view.showConfirmSuccess();
          }
        });
  }

  public void requestContact(String bookingId) {
    requestEntity(AxybBookingCallback.create(bookingId), AxybBean.class)
        .subscribe(new SimpleCallback<AxybBean>() {

          @Override protected void onSuccess(AxybBean data, String message, int status, int totalPage, boolean hasNext) {
            // handleContact is a separate hook that receives the same arguments and forwards the
            // bean, which may be null, to the view.
            handleContact(data, message, status, totalPage, hasNext);
          }

          protected void handleContact(AxybBean data, String message, int status, int totalPage, boolean hasNext) {
            view.showContact(data);
          }

        });
  }

  /**
   * Booked list used by category "3". Pages go to the view unchanged. In BaseListFragment
   * appendList replaces the list and refreshList appends to it.
   */
  public void loadBookings(int page) {
    // The page number serves as the index argument of MyBookedCallback and is also handed to
    // PageCallback, whose two overrides send first-page data to appendList and later pages to
    // refreshList.
    requestList(MyBookedCallback.create(page))
        .subscribe(new PageCallback<ArrayList<AppointmentBean>>(page) {

          @Override protected void onFirstPage(ArrayList<AppointmentBean> data, int totalPage, boolean hasNext) {
            // Logs the total page count for debugging only.
            Logger.logDebugMessage("reser","getItemPosition"+totalPage);
            view.appendList(data, totalPage, hasNext);
          }

          @Override protected void onMorePage(ArrayList<AppointmentBean> data, int totalPage, boolean hasNext) {
            view.refreshList(data, totalPage, hasNext);
          }

        });
  }

  public void loadBookingsByCate(String cateId, int page) {
    // Same paging split as loadBookings, except that the request also carries the category id.
    requestList(ReservationListCallback.of(page, cateId))
        .subscribe(new PageCallback<ArrayList<AppointmentBean>>(page) {

          @Override protected void onFirstPage(ArrayList<AppointmentBean> data, int totalPage, boolean hasNext) {
            view.appendList(data, totalPage, hasNext);
          }

          @Override protected void onMorePage(ArrayList<AppointmentBean> data, int totalPage, boolean hasNext) {
            view.refreshList(data, totalPage, hasNext);
          }

        });
  }
}
