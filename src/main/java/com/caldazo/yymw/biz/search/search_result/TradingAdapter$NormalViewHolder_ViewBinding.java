/*
 * Links TradingAdapter.NormalViewHolder's mTvDistrict to the tv_district TextView when
 * constructed, and clears that link in unbind.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class TradingAdapter$NormalViewHolder_ViewBinding<T extends TradingAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TradingAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails here if tv_district is missing from the item layout or is not a
    // TextView.
    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDistrict = null;

    this.target = null;
  }
}
