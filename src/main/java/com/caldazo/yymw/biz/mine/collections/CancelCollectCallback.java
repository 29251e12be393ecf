/*
 * Packages one cancel-collect request for the request layer: getApi builds the call from the
 * current session token and the id string, which may hold several comma-joined ids.
 */
package com.caldazo.yymw.biz.mine.collections;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class CancelCollectCallback implements ModelService.MethodCallback {

  private final String collectId;

  private CancelCollectCallback(String collectId) {
    this.collectId = collectId;
  }

  public static ModelService.MethodCallback forCollectId(String collectId) {
    return new CancelCollectCallback(collectId);
  }

  @Override public Observable getApi(Api api) {
    return api.cancelCollect(UserSession.getToken(), collectId);
  }
}
