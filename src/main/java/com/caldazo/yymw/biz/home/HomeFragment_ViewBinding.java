/*
 * ButterKnife view binding for HomeFragment. The constructor finds each required view in the
 * inflated layout, writes 21 of them into the fragment's fields and attaches debounced click
 * listeners to 14 views, all forwarding to the fragment's onViewClicked. It keeps its own
 * references to those 14 clickable views so that unbind can remove their listeners after it nulls
 * the fragment's fields. An instance binds once and unbinds once; a second unbind throws.
 */
package com.caldazo.yymw.biz.home;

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

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so unbind can detach the click listener set in the
   * constructor; none is read anywhere else.
   */
  private View viewTvCity;

  private View viewRlSearch;

  private View viewDtServeMore;

  private View viewIvLoan;

  private View viewIvCar;

  private View viewIvInsurance;

  private View viewIvMsg;

  private View viewDtLease;

  private View viewDtApartment;

  private View viewDtTransaction;

  private View viewTvMore1;

  private View viewTvMore2;

  private View viewTvMore3;

  private View viewTvMore4;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener; the listener is attached from this local
    // before it is overwritten by the next lookup.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    // castView checks the found view against DrawableTextView and throws with the field
    // description if it is some other type.
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", DrawableTextView.class);
    viewTvCity = view;
    // DebouncingOnClickListener drops further taps that arrive before the first one has been
    // handled, so a quick double tap on any of these views reaches onViewClicked once. The
    // listener captures the constructor's final target parameter rather than the field, so it
    // keeps pointing at the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check; these views get no listener,
    // so no reference is kept here.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", ConvenientBanner.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice_view, "field 'mNoticeView'", UPMarqueeView.class);
    target.mRv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'mRv1'", RecyclerView.class);
    target.mRv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'mRv2'", RecyclerView.class);
    target.mRv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'mRv3'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mSm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mSm'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.rl_search, "field 'mTvSearch'", DrawableTextView.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'mTvDes2'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mTvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'mTvDes1'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    target.mTvDes3 = Utils.findRequiredViewAsType(source, R.id.tv_des3, "field 'mTvDes3'", TextView.class);
    target.mTvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'mTvTitle4'", TextView.class);
    target.mTvDes4 = Utils.findRequiredViewAsType(source, R.id.tv_des4, "field 'mTvDes4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dt_serve_more, "field 'mDtServe' and method 'onViewClicked'");
    target.mDtServe = Utils.castView(view, R.id.dt_serve_more, "field 'mDtServe'", DrawableTextView.class);
    viewDtServeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlServe = Utils.findRequiredViewAsType(source, R.id.ll_serve, "field 'mLlServe'", LinearLayout.class);
    target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    // These views are bound only for clicks: no fragment field is set, so onViewClicked has to
    // tell them apart by the view or its id.
    view = Utils.findRequiredView(source, R.id.iv_loan, "method 'onViewClicked'");
    viewIvLoan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car, "method 'onViewClicked'");
    viewIvCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_insurance, "method 'onViewClicked'");
    viewIvInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onViewClicked'");
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_lease, "method 'onViewClicked'");
    viewDtLease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_apartment, "method 'onViewClicked'");
    viewDtApartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dt_transaction, "method 'onViewClicked'");
    viewDtTransaction = view;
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
    view = Utils.findRequiredView(source, R.id.tv_more2, "method 'onViewClicked'");
    viewTvMore2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more3, "method 'onViewClicked'");
    viewTvMore3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more4, "method 'onViewClicked'");
    viewTvMore4 = view;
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
    // Guards against a second call; without it the listener removal below would hit views already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCity = null;
    target.mHomeBanner = null;
    target.mNoticeView = null;
    target.mRv1 = null;
    target.mRv2 = null;
    target.mRv3 = null;
    target.mScrollView = null;
    target.mLlRoot = null;
    target.mSm = null;
    target.mTvSearch = null;
    target.mTvTitle2 = null;
    target.mTvDes2 = null;
    target.mTvTitle1 = null;
    target.mTvDes1 = null;
    target.mTvTitle3 = null;
    target.mTvDes3 = null;
    target.mTvTitle4 = null;
    target.mTvDes4 = null;
    target.mDtServe = null;
    target.mLlServe = null;
    target.mTvReadNum = null;

    // Removing the listeners matters as well as clearing the fields: the anonymous listeners hold
    // the fragment directly, so a view that outlives the binding would otherwise keep it reachable
    // and still deliver clicks.
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewDtServeMore.setOnClickListener(null);
    viewDtServeMore = null;
    viewIvLoan.setOnClickListener(null);
    viewIvLoan = null;
    viewIvCar.setOnClickListener(null);
    viewIvCar = null;
    viewIvInsurance.setOnClickListener(null);
    viewIvInsurance = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
    viewDtLease.setOnClickListener(null);
    viewDtLease = null;
    viewDtApartment.setOnClickListener(null);
    viewDtApartment = null;
    viewDtTransaction.setOnClickListener(null);
    viewDtTransaction = null;
    viewTvMore1.setOnClickListener(null);
    viewTvMore1 = null;
    viewTvMore2.setOnClickListener(null);
    viewTvMore2 = null;
    viewTvMore3.setOnClickListener(null);
    viewTvMore3 = null;
    viewTvMore4.setOnClickListener(null);
    viewTvMore4 = null;

    // Cleared last, so any failure above leaves the binding still marked as bound.
    this.target = null;
  }
}
