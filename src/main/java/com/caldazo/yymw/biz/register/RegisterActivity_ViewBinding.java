/*
 * Connects RegisterActivity's ten view fields to their layout ids and routes clicks on four of
 * them to onClick. The four are tv_getcode, btn_submit, fl_back and fl_jump. Each clickable view
 * is saved in its own field so that unbind can detach its listener. unbind clears every field and
 * listener, and it throws if called a second time.
 */
package com.caldazo.yymw.biz.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The code-request view, kept so its listener can be removed in unbind.
   */
  private View view2;

  /**
   * The submit button, kept so its listener can be removed in unbind.
   */
  private View view3;

  /**
   * The back view, kept so its listener can be removed in unbind.
   */
  private View view4;

  /**
   * The skip-to-main view, kept so its listener can be removed in unbind.
   */
  private View view5;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails immediately if the layout lacks the id. The description string names
    // the field in that failure.
    target.mEtAccout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'mEtAccout'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetCode'", TextView.class);
    view2 = view;
    // Every clickable view passes itself to the same onClick method, which switches on the view's
    // id. One handler therefore serves all four.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views take no clicks here, so they are looked up and cast in a single step with no
    // saved view reference.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    target.mIbShowHidePwd = Utils.findRequiredViewAsType(source, R.id.ib_show_hide_pwd, "field 'mIbShowHidePwd'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onClick'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_jump, "field 'mFlJump' and method 'onClick'");
    target.mFlJump = Utils.castView(view, R.id.fl_jump, "field 'mFlJump'", FrameLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAniClose = Utils.findRequiredViewAsType(source, R.id.iv_ani_close, "field 'mIvAniClose'", ImageView.class);
    target.mIvAniOpen = Utils.findRequiredViewAsType(source, R.id.iv_ani_open, "field 'mIvAniOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a repeated unbind fail here, rather than touching the
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtAccout = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mBtnSubmit = null;
    target.mEtPwd = null;
    target.mIbShowHidePwd = null;
    target.mFlBack = null;
    target.mFlJump = null;
    target.mIvAniClose = null;
    target.mIvAniOpen = null;

    // Detaches each listener before dropping its view, so the released views no longer call back
    // into the activity.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;

    this.target = null;
  }
}
