/*
 * Hosts a paged list of news for one category and opens the item the user taps. newInstance stores
 * the category id in the fragment arguments, and onCreate reads it back. Each page request from
 * the base list fragment goes to FoundListPresenter.loadPage with that id. The adapter created
 * here reports taps back to this fragment, which navigates using the item's id.
 */
package com.caldazo.yymw.biz.found.foundlist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.caldazo.yymw.base.BaseListFragment;
import com.caldazo.yymw.bean.NewsListBean;
import com.caldazo.yymw.common.DataAdapter;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

public class FoundListFragment extends BaseListFragment<FoundListPresenter, NewsListBean>
    implements FoundListAdapter.OnItemClickListener {

  private String categoryId;

  /**
   * Delegates to newPresenter, which is protected, so a subclass can supply a different presenter
   * here.
   */
  @NonNull @SuppressWarnings("unchecked") @Override protected FoundListPresenter createPresenter() {
    return newPresenter();
  }

  /**
   * 根据分类ID查找信息列表
   *
   * @param cateId 分类ID
   */
  public static FoundListFragment newInstance(String cateId) {
    FoundListFragment fragment = new FoundListFragment();
    Bundle args = new Bundle();
    args.putString("cateId", cateId);
    fragment.setArguments(args);
    return fragment;
  }


  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Without arguments categoryId stays null, and null is then passed on with every page
      // request.
      categoryId = getArguments().getString("cateId");
    }
  }

  @Override public void requestPage(int page) {
    presenter.loadPage(categoryId, page);
  }

  @Override protected void initData() {

  }

  @Override
  protected DataAdapter<NewsListBean> createAdapter() {
    final FoundListAdapter adapter = new FoundListAdapter();
    // The listener is set right after construction, before any holder exists, so every row
    // receives it.
    adapter.setOnItemClickListener(this);
    return adapter;
  }

  @NonNull protected FoundListPresenter newPresenter() {
    return new FoundListPresenter(this);
  }

  @Override
  public void onItemClick(View view, NewsListBean item) {
    // Opens the news screen with only the tapped item's id; the view argument is unused.
    ActivityNavigator.openNews(activity, item.getId());
  }
}
