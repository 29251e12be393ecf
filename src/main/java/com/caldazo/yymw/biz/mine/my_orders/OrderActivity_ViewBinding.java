/*
 * Wires OrderActivity's two clickable rows. The constructor looks up each required view in the
 * inflated source and installs a listener that forwards to target.onViewClicked. It keeps those
 * views so unbind can detach the listeners. It runs on the UI thread once the layout exists.
 * unbind may run only once, and a second call throws.
 */
package com.caldazo.yymw.biz.mine.my_orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  private View viewServeOrder;

  private View viewRent;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_serve_order, "method 'onViewClicked'");
    viewServeOrder = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rent, "method 'onViewClicked'");
    viewRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran and the listeners are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listeners releases the anonymous classes that hold target.
    viewServeOrder.setOnClickListener(null);
    viewServeOrder = null;
    viewRent.setOnClickListener(null);
    viewRent = null;

    this.target = null;
  }
}
