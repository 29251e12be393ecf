/*
 * Fills the params and content text fields of a UserListAdapter.NormalHolder from its row by
 * resource id and type, and nulls both on unbind. The target is cleared last, so a second unbind
 * throws.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class UserListAdapter$NormalHolder_ViewBinding<T extends UserListAdapter.NormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserListAdapter$NormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvParams = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'mTvParams'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvParams = null;
    target.mTvContent = null;

    this.target = null;
  }
}
