/*
 * Connects VillageDetailActivity's tvAttr field to its view by id and type, and clears it again on
 * unbind. A missing view fails in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package com.caldazo.yymw.biz.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class VillageDetailActivity_ViewBinding<T extends VillageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VillageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.avd_tv_attr, "field 'tvAttr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAttr = null;

    this.target = null;
  }
}
