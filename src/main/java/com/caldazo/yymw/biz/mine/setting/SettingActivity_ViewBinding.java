/*
 * Wires SettingActivity's layout into its fields and connects nine clickable rows and the logout
 * button to the single onViewClicked handler. The constructor looks up each view by id, assigns it
 * to the activity field, and for clickable views keeps its own reference and sets a debouncing
 * listener. unbind undoes both halves by nulling the activity fields, removing each listener and
 * dropping the target. A second unbind throws.
 */
package com.caldazo.yymw.biz.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The target becomes null after unbind, and unbind's guard uses that to detect a repeated call.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the activity's
   * fields are nulled.
   */
  private View rlPhoneView;
  private View rlPwdView;
  private View rlOursView;
  private View rlClearView;
  private View btnUnloginView;
  private View rlInfoView;
  private View rlNameView;
  private View rlHouseView;
  private View rlAdviceView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Clickable views are found once, cast into the field, remembered for unbind, and then given a
    // listener. The message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'mRlPhone' and method 'onViewClicked'");
    target.mRlPhone = Utils.castView(view, R.id.rl_phone, "field 'mRlPhone'", RelativeLayout.class);
    rlPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'mRlPwd' and method 'onViewClicked'");
    target.mRlPwd = Utils.castView(view, R.id.rl_pwd, "field 'mRlPwd'", RelativeLayout.class);
    rlPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ours, "field 'mRlOurs' and method 'onViewClicked'");
    target.mRlOurs = Utils.castView(view, R.id.rl_ours, "field 'mRlOurs'", RelativeLayout.class);
    rlOursView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The cache size label is only read and written by the activity, so it gets no listener.
    target.mCacheSizeTextView = Utils.findRequiredViewAsType(source, R.id.cacheSizeTextView, "field 'mCacheSizeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear, "field 'mRlClear' and method 'onViewClicked'");
    target.mRlClear = Utils.castView(view, R.id.rl_clear, "field 'mRlClear'", RelativeLayout.class);
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unlogin, "field 'mBtnUnlogin' and method 'onViewClicked'");
    target.mBtnUnlogin = Utils.castView(view, R.id.btn_unlogin, "field 'mBtnUnlogin'", Button.class);
    btnUnloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // These views are display-only and have no click handling.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mIvInfoGo = Utils.findRequiredViewAsType(source, R.id.iv_info_go, "field 'mIvInfoGo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'mRlInfo' and method 'onViewClicked'");
    target.mRlInfo = Utils.castView(view, R.id.rl_info, "field 'mRlInfo'", RelativeLayout.class);
    rlInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onViewClicked'");
    target.mRlName = Utils.castView(view, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "field 'mRlHouse' and method 'onViewClicked'");
    target.mRlHouse = Utils.castView(view, R.id.rl_house, "field 'mRlHouse'", RelativeLayout.class);
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The phone arrow icon is bound as a field only. Taps are handled by its row, rl_phone.
    target.mIvPhoneGo = Utils.findRequiredViewAsType(source, R.id.iv_phone_go, "field 'mIvPhoneGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_advice, "field 'mRlAdvice' and method 'onViewClicked'");
    target.mRlAdvice = Utils.castView(view, R.id.rl_advice, "field 'mRlAdvice'", RelativeLayout.class);
    rlAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbind.
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mRlPhone = null;
    target.mRlPwd = null;
    target.mRlOurs = null;
    target.mCacheSizeTextView = null;
    target.mRlClear = null;
    target.mBtnUnlogin = null;
    target.mTvPhone = null;
    target.mIvInfoGo = null;
    target.mTvName = null;
    target.mRlInfo = null;
    target.mRlName = null;
    target.mRlHouse = null;
    target.mIvPhoneGo = null;
    target.mRlAdvice = null;

    // Removing listeners breaks the link from each view back to the anonymous listener that
    // references the target.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlOursView.setOnClickListener(null);
    rlOursView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    btnUnloginView.setOnClickListener(null);
    btnUnloginView = null;
    rlInfoView.setOnClickListener(null);
    rlInfoView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
    rlAdviceView.setOnClickListener(null);
    rlAdviceView = null;

    // The target is cleared last so the guard at the top catches any later call.
    this.target = null;
  }
}
