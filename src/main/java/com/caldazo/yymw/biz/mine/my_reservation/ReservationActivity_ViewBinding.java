/*
 * Binds and releases the two Butter Knife fields of ReservationActivity. The constructor looks up
 * the tab layout and the pager in the source view by id and casts them, failing if either is
 * missing, and unbind clears both fields. unbind may run only once: a second call throws
 * IllegalStateException because target has already been set to null.
 */
package com.caldazo.yymw.biz.mine.my_reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.caldazo.yymw.R;

public class ReservationActivity_ViewBinding<T extends ReservationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReservationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", CommonTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mVp = null;

    this.target = null;
  }
}
