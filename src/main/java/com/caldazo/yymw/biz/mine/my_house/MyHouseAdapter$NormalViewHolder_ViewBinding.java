/*
 * Attaches the row views of MyHouseAdapter.NormalViewHolder to its fields and detaches them again.
 * The constructor looks up each view by id inside source and stores it, cast to the field's type,
 * on the holder. unbind sets the same fields back to null and then drops the holder, so one
 * binding can be undone only once.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MyHouseAdapter$NormalViewHolder_ViewBinding<T extends MyHouseAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyHouseAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type; the
    // quoted field name is what appears in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mIvUnder = Utils.findRequiredViewAsType(source, R.id.iv_under, "field 'mIvUnder'", ImageView.class);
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
    // A second unbind, or one after target was cleared, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvEdit = null;
    target.mIvUnder = null;
    target.mCRSelect = null;
    target.mTbSelect = null;
    target.mFlUnder = null;
    target.mLlPrice = null;
    target.mTvPrice = null;
    target.mTvAvgPrice = null;
    target.mTvSize = null;
    target.mLlLabels = null;

    // Clearing target last is what lets the check above detect a repeated call.
    this.target = null;
  }
}
