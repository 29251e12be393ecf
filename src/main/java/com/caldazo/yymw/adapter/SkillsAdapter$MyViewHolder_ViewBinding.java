/*
 * Fills the name and get-time text fields of a SkillsAdapter.MyViewHolder from its row by resource
 * id and type, and nulls them on unbind. The target is cleared last, so calling unbind again
 * throws instead of repeating the work.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SkillsAdapter$MyViewHolder_ViewBinding<T extends SkillsAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SkillsAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_getTime, "field 'mTvGetTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mTvGetTime = null;

    this.target = null;
  }
}
