/*
 * Fills the single title field of a UserListAdapter.TopHolder from its row by id and type, and
 * nulls it on unbind. Clearing the target makes a repeated unbind throw.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class UserListAdapter$TopHolder_ViewBinding<T extends UserListAdapter.TopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserListAdapter$TopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    this.target = null;
  }
}
