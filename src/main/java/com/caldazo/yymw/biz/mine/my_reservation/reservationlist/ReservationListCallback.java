/*
 * Requests one page of bookings in one category. of captures the page number and the category id,
 * and getApi sends both to api.myBooking with the current token and null as the second argument.
 * The "3" tab uses MyBookedCallback instead.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ReservationListCallback implements ModelService.MethodCallback {
  private final int page;
  private final String cateId;

  private ReservationListCallback(int page, String cateId) {
    this.page = page;
    this.cateId = cateId;
  }

  public static ModelService.MethodCallback of(int page, String cateId) {
    return new ReservationListCallback(page, cateId);
  }

  @Override public Observable getApi(Api api) {
    return api.myBooking(UserSession.getToken(),null,page,cateId);
  }
}
