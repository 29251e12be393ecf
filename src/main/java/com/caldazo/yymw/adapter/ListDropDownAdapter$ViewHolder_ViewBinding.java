/*
 * Binds the text and select-icon views, found by id, into a ListDropDownAdapter.ViewHolder, and
 * fails at once if either is missing from the row. unbind nulls both fields and the target, and a
 * second unbind throws IllegalStateException because the target is already gone.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class ListDropDownAdapter$ViewHolder_ViewBinding<T extends ListDropDownAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListDropDownAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;
    target.mIvSelect = null;

    this.target = null;
  }
}
