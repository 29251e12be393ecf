/*
 * Describes the cancel-booking request for one booking id, and getApi passes that id with the
 * session token to api.cancelBooking. The token is read from UserSession when getApi runs, so the
 * request uses the session as it is at request time, not at creation.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class CancelBookingCallback implements ModelService.MethodCallback {
  private final String bookingId;
  private CancelBookingCallback(String bookingId) {
    this.bookingId = bookingId;
  }

  /**
   * 取消约看预订
   *
   * @param bookingId 预订id
   */
  public static ModelService.MethodCallback create(String bookingId) {
    CancelBookingCallback callback = new CancelBookingCallback(bookingId);
    return callback;
  }

  @Override public Observable getApi(Api api) {
    return api.cancelBooking(UserSession.getToken(),bookingId);
  }
}
