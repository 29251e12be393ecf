/*
 * Connects LoginActivity's bound fields and its close-button handler to views found in the
 * inflated layout, and undoes all of that on unbind.
 */
package com.caldazo.yymw.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldazo.yymw.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View viewIbtnClose;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // Every lookup is required, so a layout lacking any of these ids fails here rather than
    // leaving a null field.
    viewIbtnClose = Utils.findRequiredView(source, R.id.ibtn_close, "method 'onClick'");
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // does not run onBackPressed twice.
    viewIbtnClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first one clears target at
    // its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mLlTab = null;
    target.mVp = null;

    viewIbtnClose.setOnClickListener(null);
    viewIbtnClose = null;

    this.target = null;
  }
}
