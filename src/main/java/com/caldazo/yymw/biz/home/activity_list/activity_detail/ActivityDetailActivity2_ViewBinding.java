/*
 * Binds the views of ActivityDetailActivity2 and routes the join button's clicks to its
 * onViewClicked. The constructor looks up every view by id and throws if one is missing or of the
 * wrong type. unbind nulls all the fields, removes the click listener it set and drops the target,
 * after which a second unbind throws.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;

public class ActivityDetailActivity2_ViewBinding<T extends ActivityDetailActivity2> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the same button view.
   */
  private View mBtnEnterView;

  @UiThread
  public ActivityDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
    target.mTvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'mTvSupport'", TextView.class);
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    // The button is fetched as a plain View first, so one lookup both fills mBtnEnter and receives
    // the listener.
    View view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    mBtnEnterView = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable it
    // posts, then calls onViewClicked for the accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.mBanner = null;
    target.mTvIndex = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAddress = null;
    target.mTvMain = null;
    target.mTvSupport = null;
    target.mTvInvite = null;
    target.mBtnEnter = null;

    // Clearing the listener stops a later click from reaching the activity after its fields are
    // nulled.
    mBtnEnterView.setOnClickListener(null);
    mBtnEnterView = null;

    this.target = null;
  }
}
