/*
 * Binds and releases the four view fields of an ActivityListAdapter row holder. The constructor
 * finds each required view in the row by id and casts it to its widget type. unbind sets those
 * fields to null so the holder no longer references the row's views.
 */
package com.caldazo.yymw.biz.home.activity_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class ActivityListAdapter$NormalViewHolder_ViewBinding<T extends ActivityListAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityListAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvRead = null;
    target.mTvTime = null;

    this.target = null;
  }
}
