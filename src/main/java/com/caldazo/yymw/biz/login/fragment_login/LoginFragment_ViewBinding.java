/*
 * Binds LoginFragment's views for Butter Knife: the constructor finds each bound view in the given
 * root and assigns it to the fragment, and for the twelve clickable ids it also keeps the view and
 * installs a listener that calls onViewClicked. unbind undoes this by nulling all 21 fragment view
 * fields, removing the twelve listeners and clearing its own references. A second unbind throws
 * IllegalStateException, so each binding can be unbound only once.
 */
package com.caldazo.yymw.biz.login.fragment_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  /**
   * Fragment being bound; set to null at the end of unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These twelve fields keep each clickable view so unbind can remove its listener; the fragment's
   * own view fields are cleared separately.
   */
  private View viewTvCode;

  private View viewTvFindPwd;

  private View viewBtnLogin;

  private View viewFlWechat;

  private View viewFlQq;

  private View viewFlAli;

  private View viewTvGetcode;

  private View viewBtnLogin2;

  private View viewTvLogin;

  private View viewFlWechat2;

  private View viewFlQq2;

  private View viewFlAli2;

  /**
   * Must run on the UI thread. Each Utils.findRequiredView call throws when the id is missing from
   * source, and castView throws when the view has the wrong type; the quoted field text names the
   * culprit in that error.
   */
  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the fragment field, kept in its own
    // field, then given a listener.
    View view;
    target.mEtAccout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'mEtAccout'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mIbShowHidePwd = Utils.findRequiredViewAsType(source, R.id.ib_show_hide_pwd, "field 'mIbShowHidePwd'", ToggleButton.class);
    target.mIvAniClose = Utils.findRequiredViewAsType(source, R.id.iv_ani_close, "field 'mIvAniClose'", ImageView.class);
    target.mIvAniOpen = Utils.findRequiredViewAsType(source, R.id.iv_ani_open, "field 'mIvAniOpen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    viewTvCode = view;
    // The debouncing listener drops repeat clicks until the main thread posts its re-enable, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'mTvFindPwd' and method 'onViewClicked'");
    target.mTvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'mTvFindPwd'", TextView.class);
    viewTvFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'mFlWechat' and method 'onViewClicked'");
    target.mFlWechat = Utils.castView(view, R.id.fl_wechat, "field 'mFlWechat'", FrameLayout.class);
    viewFlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qq, "field 'mFlQq' and method 'onViewClicked'");
    target.mFlQq = Utils.castView(view, R.id.fl_qq, "field 'mFlQq'", FrameLayout.class);
    viewFlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali, "field 'mFlAli' and method 'onViewClicked'");
    target.mFlAli = Utils.castView(view, R.id.fl_ali, "field 'mFlAli'", FrameLayout.class);
    viewFlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are only found and cast; they get no stored field or listener.
    target.mSc1 = Utils.findRequiredViewAsType(source, R.id.sc_1, "field 'mSc1'", LinearLayout.class);
    target.mEtAccout2 = Utils.findRequiredViewAsType(source, R.id.et_accout2, "field 'mEtAccout2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
    target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
    viewTvGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code input has no click handler, so it only gets its fragment field.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login2, "field 'mBtnLogin2' and method 'onViewClicked'");
    target.mBtnLogin2 = Utils.castView(view, R.id.btn_login2, "field 'mBtnLogin2'", Button.class);
    viewBtnLogin2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat2, "field 'mFlWechat2' and method 'onViewClicked'");
    target.mFlWechat2 = Utils.castView(view, R.id.fl_wechat2, "field 'mFlWechat2'", FrameLayout.class);
    viewFlWechat2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qq2, "field 'mFlQq2' and method 'onViewClicked'");
    target.mFlQq2 = Utils.castView(view, R.id.fl_qq2, "field 'mFlQq2'", FrameLayout.class);
    viewFlQq2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali2, "field 'mFlAli2' and method 'onViewClicked'");
    target.mFlAli2 = Utils.castView(view, R.id.fl_ali2, "field 'mFlAli2'", FrameLayout.class);
    viewFlAli2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // sc_2 is bound last; onViewBound, which hides it, relies on it already being set.
    target.mSc2 = Utils.findRequiredViewAsType(source, R.id.sc_2, "field 'mSc2'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so a repeat call fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops it from holding views after unbind; any later use
    // of them fails with a NullPointerException.
    target.mEtAccout = null;
    target.mEtPwd = null;
    target.mIbShowHidePwd = null;
    target.mIvAniClose = null;
    target.mIvAniOpen = null;
    target.mTvCode = null;
    target.mTvFindPwd = null;
    target.mBtnLogin = null;
    target.mFlWechat = null;
    target.mFlQq = null;
    target.mFlAli = null;
    target.mSc1 = null;
    target.mEtAccout2 = null;
    target.mTvGetcode = null;
    target.mEtCode = null;
    target.mBtnLogin2 = null;
    target.mTvLogin = null;
    target.mFlWechat2 = null;
    target.mFlQq2 = null;
    target.mFlAli2 = null;
    target.mSc2 = null;

    // Each listener is removed before its reference is dropped, because the listener holds target
    // and would otherwise keep the fragment reachable from the view.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewTvFindPwd.setOnClickListener(null);
    viewTvFindPwd = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewFlWechat.setOnClickListener(null);
    viewFlWechat = null;
    viewFlQq.setOnClickListener(null);
    viewFlQq = null;
    viewFlAli.setOnClickListener(null);
    viewFlAli = null;
    viewTvGetcode.setOnClickListener(null);
    viewTvGetcode = null;
    viewBtnLogin2.setOnClickListener(null);
    viewBtnLogin2 = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewFlWechat2.setOnClickListener(null);
    viewFlWechat2 = null;
    viewFlQq2.setOnClickListener(null);
    viewFlQq2 = null;
    viewFlAli2.setOnClickListener(null);
    viewFlAli2 = null;

    // Cleared last, so a repeat call hits the check at the top of unbind.
    this.target = null;
  }
}
