/*
 * Attaches the optional state layout of a BaseListActivity and detaches it again. The constructor
 * stores the view found under R.id.sfl, and unbind clears the field and the target, after which a
 * repeated unbind throws.
 */
package com.caldazo.yymw.base;

import am.widget.stateframelayout.StateFrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

/**
 * Binds the StateFrameLayout of list activities. The layout may lack R.id.sfl.
 */
public class BaseListActivity_ViewBinding<T extends BaseListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BaseListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // When the id is absent the field is set to null rather than failing, so code using
    // stateLayout must allow for null.
    target.stateLayout = Utils.findOptionalViewAsType(source, R.id.sfl, "field 'stateLayout'", StateFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateLayout = null;

    this.target = null;
  }
}
