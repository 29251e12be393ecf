/*
 * Wires the three text views of a work-experience row into a NormalHolder and releases them again.
 * The constructor looks each view up by id in the row's view and stores it on the holder. unbind
 * clears those fields and then drops the holder, so each binding can be unbound once.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class WorkExpAdapter$NormalHolder_ViewBinding<T extends WorkExpAdapter.NormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkExpAdapter$NormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvCompany = null;
    target.mTvWork = null;

    this.target = null;
  }
}
