/*
 * Builds the request for one page of the user's collections, reading the session token each time
 * getApi runs and passing the page number given to forPage.
 */
package com.caldazo.yymw.biz.mine.collections;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class MyCollectCallback implements ModelService.MethodCallback {

  private final int page;

  private MyCollectCallback(int page) {
    this.page = page;
  }

  public static ModelService.MethodCallback forPage(int page) {
    return new MyCollectCallback(page);
  }

  @Override public Observable getApi(Api api) {
    return api.myCollect(UserSession.getToken(), null, page);
  }
}
