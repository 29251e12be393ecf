/*
 * Loads pages of news for a category on behalf of a PagedView. loadPage wraps the category and
 * page in a NewsListCallback and hands it to the inherited requestList. It then subscribes a
 * FoundListPageCallback, which pushes the result to the view.
 */
package com.caldazo.yymw.biz.found.foundlist;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.mvp.view.ViewContracts.PagedView;

class FoundListPresenter extends BasePresenter<PagedView<NewsListBean>> implements FoundListView{

  FoundListPresenter(@NonNull PagedView<NewsListBean> view) {
    super(view);
  }

  public void loadPage(String categoryId, final int page) {
    requestList(NewsListCallback.create(categoryId, page))
        .subscribe(new FoundListPageCallback(this, page));
  }


  @Override
  public void onSelected(int position) {

  }
}
