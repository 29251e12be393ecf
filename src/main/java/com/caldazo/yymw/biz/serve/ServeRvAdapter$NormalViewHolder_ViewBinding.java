/*
 * Fills the five view fields of a ServeRvAdapter row holder from its item view when
 * ButterKnife.bind runs in the holder's constructor, throwing if any id is missing. unbind nulls
 * the fields again and refuses a second call.
 */
package com.caldazo.yymw.biz.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class ServeRvAdapter$NormalViewHolder_ViewBinding<T extends ServeRvAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ServeRvAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mLlGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'mLlGood'", LinearLayout.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; null means the fields are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvOrder = null;
    target.mLlGood = null;
    target.mIvPhone = null;

    this.target = null;
  }
}
