/*
 * Links StepLineActivity's fields to views in its layout and sends clicks on the finish text and
 * the back frame to onViewClicked. Every lookup is required, so a missing id fails in the
 * constructor rather than later as a null field. The two clickable views are kept in private
 * fields because unbind must remove their listeners after nulling the target's fields. A second
 * unbind throws, since the first sets target to null.
 */
package com.caldazo.yymw.biz.mine.step_line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class StepLineActivity_ViewBinding<T extends StepLineActivity> implements Unbinder {
  protected T target;

  private View viewTvFinish;

  private View viewFlBack;

  @UiThread
  public StepLineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The finish view is found once and then cast, so the same view both fills mTvFinish and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mTvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'mTvDes1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'mTvDes2'", TextView.class);
    target.mTvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'mTvTitle3'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'mIvLast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClicked'");
    target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
    viewFlBack = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mVLast stays a plain View because showAuthInfo only changes its background.
    target.mVLast = Utils.findRequiredView(source, R.id.v_last, "field 'mVLast'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvFinish = null;
    target.mTvTitle1 = null;
    target.mTvDes1 = null;
    target.mTvTitle2 = null;
    target.mTvDes2 = null;
    target.mTvTitle3 = null;
    target.mTvTitle = null;
    target.mIvLast = null;
    target.mFlBack = null;
    target.mVLast = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewFlBack.setOnClickListener(null);
    viewFlBack = null;

    this.target = null;
  }
}
