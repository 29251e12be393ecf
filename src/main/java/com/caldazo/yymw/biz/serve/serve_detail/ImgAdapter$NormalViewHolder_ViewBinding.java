/*
 * Stores the row's ImageView with id iv in the holder's mIv field. unbind sets it and the target
 * back to null and throws IllegalStateException if called a second time, because target is already
 * null.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class ImgAdapter$NormalViewHolder_ViewBinding<T extends ImgAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ImgAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;

    this.target = null;
  }
}
