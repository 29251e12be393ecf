/*
 * Wires ResetPwdActivity's ten view fields from the given source and routes clicks on the
 * get-code, submit and verify views to the activity's onClick, which switches on the view id.
 * unbind reverses this: it nulls every field, removes the three click listeners and clears target,
 * after which another unbind throws.
 */
package com.caldazo.yymw.biz.mine.reset_pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class ResetPwdActivity_ViewBinding<T extends ResetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept separately so unbind can detach listeners from exactly the
   * views they were set on.
   */
  private View viewBtnVerify;

  private View viewBtnSubmit;

  private View viewTvGetcode;

  @UiThread
  public ResetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing or has another view type, so the layout
    // must hold all ten ids, including both step groups ll_first and ll_second.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    viewTvGetcode = view;
    // The debouncing listener filters rapid repeat taps before onClick, which matters here because
    // each of these clicks can start a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verify button shares onClick with the other two views; the switch on the view id picks
    // the action.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClick'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    viewBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", EditText.class);
    target.mLlSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mEtCode = null;
    target.mTvGetcode = null;
    target.mEtPwd = null;
    target.mLlFirst = null;
    target.mBtnSubmit = null;
    target.mBtnVerify = null;
    target.mEtRePwd = null;
    target.mLlSecond = null;

    // Listeners are removed from the saved views because the fields on target were nulled just
    // above.
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;

    this.target = null;
  }
}
