/*
 * Requests one page of the booked list. index is the page number passed down from loadBookings,
 * and it is sent to api.myBooked with the current token and null as the second argument.
 */
package com.caldazo.yymw.biz.mine.my_reservation.reservationlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class MyBookedCallback implements ModelService.MethodCallback {
  private final int index;

  private MyBookedCallback(int index) {
    this.index = index;
  }

  public static ModelService.MethodCallback create(int index) {
    return new MyBookedCallback(index);
  }

  @Override
  public Observable getApi(Api api) {
    return api.myBooked(UserSession.getToken(),null,index);
  }
}
