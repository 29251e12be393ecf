/*
 * Binds JobFairActivity's five view fields by looking each id up in the source view and casting it
 * to the field's type, and clears them again in unbind. Utils.findRequiredViewAsType throws when
 * an id is missing or its view has another type, so the layout must contain all five ids.
 */
package com.caldazo.yymw.biz.home.jobfair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.MyCommonTabLayout;

public class JobFairActivity_ViewBinding<T extends JobFairActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JobFairActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", MyCommonTabLayout.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run only once: it sets target to null at the end, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mTablayout = null;
    target.mLlTab = null;
    target.mVp = null;

    this.target = null;
  }
}
