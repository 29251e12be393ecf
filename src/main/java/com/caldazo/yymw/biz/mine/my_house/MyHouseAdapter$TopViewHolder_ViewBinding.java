/*
 * Binds the add button of MyHouseAdapter.TopViewHolder by id and clears it on unbind; a second
 * unbind throws IllegalStateException because target is nulled after the first.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MyHouseAdapter$TopViewHolder_ViewBinding<T extends MyHouseAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyHouseAdapter$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if btn_add is missing from source or is not a Button.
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
