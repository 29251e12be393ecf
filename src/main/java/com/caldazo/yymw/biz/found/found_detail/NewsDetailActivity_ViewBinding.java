/*
 * Binds the five views of the detail screen to the activity's fields and releases them again. The
 * constructor resolves each id in source and checks its class; a missing view fails with the field
 * name in the message. unbind sets every field to null and then drops the target, so a second
 * unbind throws.
 */
package com.caldazo.yymw.biz.found.found_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mBtnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ashd_llyt_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mWeb = null;
    target.mBtnEnter = null;
    target.mLlBottom = null;

    // The target is cleared last because the null check at the top of unbind relies on it.
    this.target = null;
  }
}
