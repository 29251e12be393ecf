/*
 * Describes the request that marks one booking as done. create keeps the booking id, and getApi
 * sends it to api.confirmBooking together with the token that UserSession holds at that moment.
 * ReservationListPresenterImpl.confirmBooking builds one of these for each tap.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ConfirmBookingCallback implements ModelService.MethodCallback {
  private final String bookingId;
  private ConfirmBookingCallback(String bookingId) {
    this.bookingId = bookingId;
  }

  /**
   * 确认完成预订
   *
   * @param bookingId 预订id
   */
  public static ModelService.MethodCallback create(String bookingId) {
    ConfirmBookingCallback callback = new ConfirmBookingCallback(bookingId);
    return callback;
  }

  @Override public Observable getApi(Api api) {
    return  api.confirmBooking(UserSession.getToken(),bookingId);
  }
}
