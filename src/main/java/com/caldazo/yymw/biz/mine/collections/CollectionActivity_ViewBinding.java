/*
 * Connects CollectionActivity's fields to views under the given root and routes clicks on the
 * manage box, the check-all box and the delete text to onViewClicked through debouncing listeners.
 * The constructor must run before the activity uses those fields. unbind reverses it, nulling the
 * fields and removing the listeners. A second unbind throws, because the first clears the target.
 */
package com.caldazo.yymw.biz.mine.collections;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the view it was set on.
   */
  private View manageButtonView;

  private View checkAllView;

  /**
   * Holds the tv_delete text, not the mDeleteView layout, which gets no click binding.
   */
  private View deleteView;

  @UiThread
  public CollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_add, "field 'mBtnAdd'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cb_manager, "field 'mCbManager' and method 'onViewClicked'");
    target.mCbManager = Utils.castView(view, R.id.cb_manager, "field 'mCbManager'", CheckBox.class);
    manageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'mDeleteView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkAllButton, "field 'mCheckAllButton' and method 'onViewClicked'");
    target.mCheckAllButton = Utils.castView(view, R.id.checkAllButton, "field 'mCheckAllButton'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnAdd = null;
    target.mCbManager = null;
    target.mDeleteView = null;
    target.mCheckAllButton = null;

    manageButtonView.setOnClickListener(null);
    manageButtonView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
