/*
 * Connects ServeFragment's bound fields and its onViewClicked handler to the inflated layout. The
 * constructor looks up each id in source and stores the view on the fragment. For each of the nine
 * clickable ids it also installs a debouncing listener that forwards to onViewClicked, and keeps
 * that view in a field. unbind reverses all of this: it nulls the fragment's fields, removes each
 * listener and drops the stored views. A second unbind throws because target is already null.
 */
package com.caldazo.yymw.biz.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.DrawableTextView;
import com.caldazo.yymw.widget.UPMarqueeView;

public class ServeFragment_ViewBinding<T extends ServeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTvCity;

  private View viewRlSearch;

  private View viewIvMsg;

  private View viewDtMove;

  private View viewDtClean;

  private View viewDtRepair;

  private View viewTvMore;

  private View viewTvMore1;

  private View viewDtIdle;

  @UiThread
  public ServeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from source, so every listed id must exist
    // in the bound layout.
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", UPMarqueeView.class);
    // tv_city is both a field and a click target, so one lookup feeds both the cast field and the
    // listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", DrawableTextView.class);
    viewTvCity = view;
    // The debouncing listener ignores clicks that come right after one it has just handled, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.rl_search, "field 'mTvSearch'", DrawableTextView.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'mSc'", ScrollView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", ConvenientBanner.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'mRv1'", RecyclerView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", LinearLayout.class);
    target.mSm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mSm'", SmartRefreshLayout.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    // The remaining ids have no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_move, "method 'onViewClicked'");
    viewDtMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_clean, "method 'onViewClicked'");
    viewDtClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_repair, "method 'onViewClicked'");
    viewDtRepair = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more1, "method 'onViewClicked'");
    viewTvMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_idle, "method 'onViewClicked'");
    viewDtIdle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNoticeView = null;
    target.mTvCity = null;
    target.mTvSearch = null;
    target.mSc = null;
    target.mHomeBanner = null;
    target.mRv = null;
    target.mRv1 = null;
    target.mBg = null;
    target.mSm = null;
    target.mTvReadNum = null;

    // Each listener is removed before its view reference is dropped, so the view no longer calls
    // back into the fragment.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewDtMove.setOnClickListener(null);
    viewDtMove = null;
    viewDtClean.setOnClickListener(null);
    viewDtClean = null;
    viewDtRepair.setOnClickListener(null);
    viewDtRepair = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvMore1.setOnClickListener(null);
    viewTvMore1 = null;
    viewDtIdle.setOnClickListener(null);
    viewDtIdle = null;

    this.target = null;
  }
}
