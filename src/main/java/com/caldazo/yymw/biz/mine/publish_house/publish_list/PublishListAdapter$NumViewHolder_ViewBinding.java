/*
 * Binds NumViewHolder's six views from ids under the source view: the background layout, the minus
 * and plus frames with their icons, and the count text. unbind nulls them all. NumViewHolder's
 * constructor calls setEnabled on the minus and plus icons right after binding, so it depends on
 * these lookups having filled the fields.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$NumViewHolder_ViewBinding<T extends PublishListAdapter.NumViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$NumViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mFlMinus = Utils.findRequiredViewAsType(source, R.id.fl_minus, "field 'mFlMinus'", FrameLayout.class);
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'mIvMinus'", ImageView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mFlAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'mFlAdd'", FrameLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind throws IllegalStateException rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBg = null;
    target.mFlMinus = null;
    target.mIvMinus = null;
    target.mIvAdd = null;
    target.mFlAdd = null;
    target.mTvNum = null;

    this.target = null;
  }
}
