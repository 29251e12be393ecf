/*
 * Connects a SubwayAdapter.NormalViewHolder to its item view: the constructor finds the required
 * district text view by id and stores it in the holder, and unbind sets that field to null and
 * lets go of the holder.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SubwayAdapter$NormalViewHolder_ViewBinding<T extends SubwayAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubwayAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDistrict = null;

    this.target = null;
  }
}
