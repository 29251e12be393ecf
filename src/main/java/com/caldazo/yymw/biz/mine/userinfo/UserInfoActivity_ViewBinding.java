/*
 * Connects UserInfoActivity's annotated fields and click handler to views in the given layout, and
 * disconnects them later. The constructor looks up each required view by id, stores it on the
 * activity and routes clicks on the four rows to onViewClicked. unbind clears the same fields and
 * listeners. The row views are also kept here, so their listeners can still be removed after the
 * activity's fields are nulled.
 */
package com.caldazo.yymw.biz.mine.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * This and the three row fields below are kept only so unbind can remove their click listeners.
   */
  private View llAvatarView;

  private View llSexView;

  private View llNickView;

  private View llSignView;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    // The avatar row is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'mLlAvatar' and method 'onViewClicked'");
    target.mLlAvatar = view;
    llAvatarView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so a double tap does not
    // open two pickers or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'onViewClicked'");
    llNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "method 'onViewClicked'");
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSex = null;
    target.mIvAvatar = null;
    target.mLlAvatar = null;
    target.mTvName = null;
    target.mTvSign = null;

    // Listeners are removed so the row views no longer hold a reference to the activity.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;

    this.target = null;
  }
}
