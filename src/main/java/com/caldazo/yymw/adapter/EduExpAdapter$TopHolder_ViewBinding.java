/*
 * Fills the title and edit text fields of an EduExpAdapter.TopHolder from its row view by resource
 * id and type, and nulls them on unbind. The target is cleared last, so a repeated unbind throws.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class EduExpAdapter$TopHolder_ViewBinding<T extends EduExpAdapter.TopHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EduExpAdapter$TopHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached only when unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvEdit = null;

    this.target = null;
  }
}
