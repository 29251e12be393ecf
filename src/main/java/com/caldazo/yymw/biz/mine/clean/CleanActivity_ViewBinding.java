/*
 * ButterKnife binding for CleanActivity. The constructor finds rv, banner and tv_phone in source
 * and assigns them to the activity's fields. Clicks on tv_phone go through a
 * DebouncingOnClickListener to onViewClicked, which ignores rapid repeat taps. unbind clears the
 * fields, detaches that listener and nulls target, so calling it twice throws
 * IllegalStateException.
 */
package com.caldazo.yymw.biz.mine.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;

public class CleanActivity_ViewBinding<T extends CleanActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvPhoneView;

  @UiThread
  public CleanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    // One lookup serves both the field and the click handler; castView fails if tv_phone is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    tvPhoneView = view;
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
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRv = null;
    target.mConvenientBanner = null;
    target.mTvPhone = null;

    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;

    this.target = null;
  }
}
