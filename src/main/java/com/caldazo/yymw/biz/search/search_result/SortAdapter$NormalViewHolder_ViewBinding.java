/*
 * Connects a SortAdapter.NormalViewHolder to its item view: the constructor looks up the district
 * text view and the underline view by id in source and stores them in the holder's fields, and
 * unbind sets those fields to null and lets go of the holder.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SortAdapter$NormalViewHolder_ViewBinding<T extends SortAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SortAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
    target.mUnderLine = Utils.findRequiredView(source, R.id.under_line, "field 'mUnderLine'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDistrict = null;
    target.mUnderLine = null;

    this.target = null;
  }
}
