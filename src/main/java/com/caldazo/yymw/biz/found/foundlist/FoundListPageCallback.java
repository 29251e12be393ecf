/*
 * Receives the result of one news-list request and forwards it to the presenter's paged view. The
 * inherited PageCallback, bound to the given presenter and page, calls onFirstPage or onMorePage.
 * First pages go through notifyFirstPage to view.appendList, and further pages go through
 * notifyMorePage to view.refreshList.
 */
package com.caldazo.yymw.biz.found.foundlist;

import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts.PagedView;

import java.util.ArrayList;

class FoundListPageCallback extends BasePresenter<PagedView<NewsListBean>>.PageCallback<ArrayList<NewsListBean>> {

  final FoundListPresenter presenter;

  FoundListPageCallback(FoundListPresenter presenter, int page) {
    // PageCallback is an inner class of BasePresenter, so it needs an enclosing presenter
    // instance, given here through presenter.super(page).
    presenter.super(page);
    this.presenter = presenter;
  }

  protected void notifyMorePage(ArrayList<NewsListBean> list, int page, boolean hasMore)
  {
    presenter.view.refreshList(list, page, hasMore);
  }


  protected void notifyFirstPage(ArrayList<NewsListBean> list, int page, boolean hasMore)
  {
    presenter.view.appendList(list, page, hasMore);
  }

  @Override
  protected void onFirstPage(ArrayList<NewsListBean> data, int page, boolean hasMore)
  {
    notifyFirstPage(data, page, hasMore);
  }

  @Override
  protected void onMorePage(ArrayList<NewsListBean> data, int page, boolean hasMore)
  {
    notifyMorePage(data, page, hasMore);
  }
}
