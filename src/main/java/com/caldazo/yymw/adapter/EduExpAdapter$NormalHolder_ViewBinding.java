/*
 * Fills the time, company and work text fields of an EduExpAdapter.NormalHolder from its row view,
 * and sets them back to null on unbind. Each lookup is by resource id and expected type. The
 * target reference is dropped at the end, so a second unbind throws instead of running again.
 */
package com.caldazo.yymw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class EduExpAdapter$NormalHolder_ViewBinding<T extends EduExpAdapter.NormalHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EduExpAdapter$NormalHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTime = null;
    target.mTvCompany = null;
    target.mTvWork = null;

    this.target = null;
  }
}
