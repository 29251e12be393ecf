/*
 * Connects the real-name verification layout to its activity: the constructor looks up eleven
 * views into the activity's fields and, for rl_f, rl_b and btn_submit, also sets debouncing click
 * listeners that forward to onViewClicked. Those three views are kept in the numbered fields so
 * unbind can remove their listeners, after which every bound field and the target are cleared.
 */
package com.caldazo.yymw.biz.mine.real_auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class RealAuthActivity_ViewBinding<T extends RealAuthActivity> implements Unbinder {
  protected T target;

  /**
   * Holds btn_submit's view; view2131689850 holds rl_f and view2131689853 holds rl_b, all kept for
   * listener removal in unbind.
   */
  private View view2131689693;

  private View view2131689850;

  private View view2131689853;

  @UiThread
  public RealAuthActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or the view has another class, so the
    // layout must contain every one of these views.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdno = Utils.findRequiredViewAsType(source, R.id.et_idno, "field 'mEtIdno'", EditText.class);
    target.mIvF = Utils.findRequiredViewAsType(source, R.id.iv_f, "field 'mIvF'", ImageView.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
    // Clickable views are looked up once as a plain View and then cast for the field, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_f, "field 'mRlF' and method 'onViewClicked'");
    target.mRlF = Utils.castView(view, R.id.rl_f, "field 'mRlF'", RelativeLayout.class);
    view2131689850 = view;
    // The debouncing listener drops a second tap that comes in quick succession, so a fast double
    // tap on a photo area starts a single pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvB = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'mIvB'", ImageView.class);
    target.mIvCamera2 = Utils.findRequiredViewAsType(source, R.id.iv_camera2, "field 'mIvCamera2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_b, "field 'mRlB' and method 'onViewClicked'");
    target.mRlB = Utils.castView(view, R.id.rl_b, "field 'mRlB'", RelativeLayout.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mEtName = null;
    target.mEtIdno = null;
    target.mIvF = null;
    target.mIvCamera = null;
    target.mRlF = null;
    target.mIvB = null;
    target.mIvCamera2 = null;
    target.mRlB = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;

    this.target = null;
  }
}
