/*
 * ButterKnife binding for HomeRvAdapter.NormalViewHolder. The constructor looks up the image,
 * title and price views in the item layout and stores them on the holder. unbind clears those
 * fields and its own target, so it works only once.
 */
package com.caldazo.yymw.biz.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class HomeRvAdapter$NormalViewHolder_ViewBinding<T extends HomeRvAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRvAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvPrice = null;

    this.target = null;
  }
}
