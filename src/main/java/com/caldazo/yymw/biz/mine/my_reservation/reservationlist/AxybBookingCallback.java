/*
 * Describes one contact request for a booking. create captures the booking id, and getApi issues
 * api.axybBooking with that id and the session token. The token is read from UserSession each time
 * getApi runs, not when the callback is created.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class AxybBookingCallback implements ModelService.MethodCallback {
  private final String bookingId;
  private AxybBookingCallback(String bookingId) {
    this.bookingId = bookingId;
  }

  /**
   * @param bookingId 预订id
   */
  public static ModelService.MethodCallback create(String bookingId) {
    return new AxybBookingCallback(bookingId);
  }

  @Override public Observable getApi(Api api) {
    return api.axybBooking(UserSession.getToken(),bookingId);
  }
}
