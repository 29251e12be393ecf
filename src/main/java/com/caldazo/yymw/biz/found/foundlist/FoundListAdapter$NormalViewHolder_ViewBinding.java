/*
 * Binds the four views of a found-list row onto a FoundListAdapter.NormalViewHolder and clears
 * them again. The constructor looks up each view by id in source and stores it in the holder's
 * fields. unbind nulls those fields and drops the target, so it can succeed only once per binding.
 */
package com.caldazo.yymw.biz.found.foundlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class FoundListAdapter$NormalViewHolder_ViewBinding<T extends FoundListAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FoundListAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view has a different type.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvRead = null;
    target.mTvTime = null;

    this.target = null;
  }
}
