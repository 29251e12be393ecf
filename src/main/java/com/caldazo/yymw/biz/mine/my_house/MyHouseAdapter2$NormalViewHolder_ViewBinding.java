/*
 * Connects a NormalViewHolder's eleven view fields to the views inside one row, and later
 * disconnects them. The constructor looks up each view in source by its resource id and stores it
 * on target, cast to the field's type. findRequiredViewAsType throws an exception naming the field
 * when the id is absent. unbind nulls those same fields and then target itself, so a second unbind
 * call throws instead of running again.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MyHouseAdapter2$NormalViewHolder_ViewBinding<T extends MyHouseAdapter2.NormalViewHolder> implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public MyHouseAdapter2$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only labels the field in the error raised when this id cannot be found in
    // source.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvUnder = Utils.findRequiredViewAsType(source, R.id.tv_under, "field 'mTvUnder'", TextView.class);
    target.mCRSelect = Utils.findRequiredViewAsType(source, R.id.chooseRelativeLayout, "field 'mCRSelect'", RelativeLayout.class);
    target.mTbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mTbSelect'", CheckBox.class);
    target.mFlUnder = Utils.findRequiredViewAsType(source, R.id.fl_under, "field 'mFlUnder'", FrameLayout.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'mTvAvgPrice'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mLlLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'mLlLabels'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Any second call reaches this, since the end of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mTvUnder = null;
    target.mCRSelect = null;
    target.mTbSelect = null;
    target.mFlUnder = null;
    target.mLlPrice = null;
    target.mTvPrice = null;
    target.mTvAvgPrice = null;
    target.mTvSize = null;
    target.mLlLabels = null;

    this.target = null;
  }
}
