/*
 * Wires the search-result screen's views into SearchServeActivity fields and routes clicks on the
 * search bar and back button to its onViewClicked, using ButterKnife Utils lookups that fail when
 * a required id is missing or has the wrong type. The constructor does all binding at once on the
 * UI thread. unbind reverses it: it nulls the four fields, detaches both listeners and throws if
 * called a second time, because target is null by then.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.DropDownMenu;

public class SearchServeActivity_ViewBinding<T extends SearchServeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the search bar view.
   */
  private View viewRlSearch;

  private View viewFlBack;

  @UiThread
  public SearchServeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mLlSearch' and method 'onViewClicked'");
    target.mLlSearch = Utils.castView(view, R.id.rl_search, "field 'mLlSearch'", LinearLayout.class);
    viewRlSearch = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onViewClicked'");
    viewFlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlSearch = null;
    target.mTvSearch = null;
    target.mDropDownMenu = null;
    target.mBanner = null;

    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;

    this.target = null;
  }
}
