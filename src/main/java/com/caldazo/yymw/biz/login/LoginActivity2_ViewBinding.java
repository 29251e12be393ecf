/*
 * Binds LoginActivity2's tab strip, tab container and pager from the source view by id and type,
 * and sets them to null in unbind. A missing id or a view of another type makes the lookup throw.
 */
package com.caldazo.yymw.biz.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.caldazo.yymw.R;

public class LoginActivity2_ViewBinding<T extends LoginActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity2_ViewBinding(T target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", RelativeLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTablayout = null;
    target.mLlTab = null;
    target.mVp = null;

    this.target = null;
  }
}
