/*
 * Connects AuthFailedActivity to its layout: the constructor fills mTvRemark from the source view
 * and sends clicks on the retry button to onViewClicked. It keeps that button so that unbind can
 * detach its listener. unbind clears the remark field, the listener and the target, and a second
 * call throws because target is then null.
 */
package com.caldazo.yymw.biz.mine.step_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class AuthFailedActivity_ViewBinding<T extends AuthFailedActivity> implements Unbinder {
  protected T target;

  private View viewBtnRe;

  @UiThread
  public AuthFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_re, "method 'onViewClicked'");
    viewBtnRe = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks reaches onViewClicked
    // once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRemark = null;

    viewBtnRe.setOnClickListener(null);
    viewBtnRe = null;

    this.target = null;
  }
}
