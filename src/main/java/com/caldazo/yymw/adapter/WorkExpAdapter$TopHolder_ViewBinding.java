/*
 * Wires the title and edit text views of the header row into a TopHolder. The constructor fetches
 * both by id from the row's view and fails if either is missing or is not a TextView. unbind nulls
 * the two fields and the target, so a repeated unbind throws.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class WorkExpAdapter$TopHolder_ViewBinding<T extends WorkExpAdapter.TopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WorkExpAdapter$TopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvEdit = null;

    this.target = null;
  }
}
