/*
 * Does the same binding job for a TopViewHolder, whose only bound view is the add button. The
 * constructor stores the button on target, and unbind nulls it and then target, so unbind may run
 * only once.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MyHouseAdapter2$TopViewHolder_ViewBinding<T extends MyHouseAdapter2.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyHouseAdapter2$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'mBtnAdd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnAdd = null;

    this.target = null;
  }
}
