/*
 * Fetches collection pages and cancels collections for the view, building each request from a
 * callback object and passing the result back through the view. Page results go to the view's list
 * methods according to the page number, and a successful cancel calls onDeleteSuccess.
 */
package com.caldazo.yymw.biz.mine.collections;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.List;

class CollectionPresenter extends BasePresenter<CollectionContract.View2<CollectBean>>
    implements CollectionContract.Presenter {

  CollectionPresenter(@NonNull CollectionContract.View2<CollectBean> view) {
    super(view);
  }

  /**
   * selectIndex is the page requested. The first page replaces the list and later pages append to
   * it (in BaseListActivity appendList replaces and refreshList appends).
   */
  @Override public void onSelected(final int selectIndex) {
    requestList(MyCollectCallback.forPage(selectIndex))
        .subscribe(new PageCallback<List<CollectBean>>(selectIndex) {
          @Override protected void onFirstPage(List<CollectBean> data, int totalPage, boolean hasNext) {
            view.appendList(data, totalPage, hasNext);
          }

          @Override protected void onMorePage(List<CollectBean> data, int totalPage, boolean hasNext) {
            view.refreshList(data, totalPage, hasNext);
          }
        });
  }

  /**
   * Only success reaches the view. The argument may be several ids joined by commas, sent in one
   * request.
   */
  public void cancelCollect(String collectId) {
    requestEntity(CancelCollectCallback.forCollectId(collectId),
        Object.class).subscribe(new SimpleCallback<Object>() {
      @Override protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
        view.onDeleteSuccess();
      }
    });
  }
}
