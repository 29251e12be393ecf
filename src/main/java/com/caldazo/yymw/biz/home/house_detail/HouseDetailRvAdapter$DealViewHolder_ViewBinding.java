/*
 * Binds the views of one deal row of HouseDetailRvAdapter onto a DealViewHolder and clears them
 * again. The constructor looks up seven views by id in source. Each view must exist with the
 * stated class, or the lookup throws with the field description. unbind nulls those fields and the
 * stored target, and it throws if called a second time.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.library.flowlayout.NestedRecyclerView;
import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class HouseDetailRvAdapter$DealViewHolder_ViewBinding<T extends HouseDetailRvAdapter.DealViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HouseDetailRvAdapter$DealViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    // The label list is found under id rv_table even though its field has a different name, so the
    // layout must keep this id.
    target.mNestedRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'mNestedRecyclerView'", NestedRecyclerView.class);
    target.mTvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'mTvAvgPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBg = null;
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvSize = null;
    target.mTvPrice = null;
    target.mNestedRecyclerView = null;
    target.mTvAvgPrice = null;

    this.target = null;
  }
}
