/*
 * Describes one news-list API call for a category and page. create captures both values, and
 * getApi turns them into an Api.newsList request with the current session token added.
 */
package com.caldazo.yymw.biz.found.foundlist;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class NewsListCallback implements ModelService.MethodCallback {

  private final String categoryId;
  private final int page;

  private NewsListCallback(String categoryId, int page) {
    this.categoryId = categoryId;
    this.page = page;
  }

  public static ModelService.MethodCallback create(String categoryId, int page) {
    return new NewsListCallback(categoryId, page);
  }

  @Override public Observable getApi(Api api) {
    // The third argument is always null; only the token, the category and the page vary.
    return api.newsList(UserSession.getToken(), categoryId, null, page);
  }
}
