/*
 * Wires a HouseDetailActivity to its layout and later releases it. The constructor looks up each
 * view by id in source, casts it to the type of the matching field and stores it on the activity.
 * Two of the views, the see text and the collect button, also get debounced click listeners that
 * both call the activity's single onViewClicked. unbind reverses all of this and may run only
 * once, since it clears target and a second call throws.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;

public class HouseDetailActivity_ViewBinding<T extends HouseDetailActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind uses null as
   * its already-cleared marker.
   */
  protected T target;

  /**
   * Held so unbind can detach the listener on the see view even after the activity's own field for
   * that view has been cleared.
   */
  private View seeClickView;

  private View collectClickView;

  @UiThread
  public HouseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field description in its message, if the id is missing
    // from source or the view is not of the given class. The layout must therefore contain every
    // one of these ids.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mToolbarBtnShare = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_share, "field 'mToolbarBtnShare'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvLayer = Utils.findRequiredViewAsType(source, R.id.tv_layer, "field 'mTvLayer'", TextView.class);
    target.mTvOri = Utils.findRequiredViewAsType(source, R.id.tv_ori, "field 'mTvOri'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvLift = Utils.findRequiredViewAsType(source, R.id.tv_lift, "field 'mTvLift'", TextView.class);
    target.mTvBuild = Utils.findRequiredViewAsType(source, R.id.tv_build, "field 'mTvBuild'", TextView.class);
    target.mRvFurniture = Utils.findRequiredViewAsType(source, R.id.rv_furniture, "field 'mRvFurniture'", RecyclerView.class);
    target.mRvRequire = Utils.findRequiredViewAsType(source, R.id.rv_require, "field 'mRvRequire'", RecyclerView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    // Found and cast in two steps, unlike the plain fields, because the same view is also kept
    // here for its listener. The description names both the field and the click method, so an
    // error message points to both.
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'mTvSee' and method 'onViewClicked'");
    target.mTvSee = Utils.castView(view, R.id.tv_see, "field 'mTvSee'", TextView.class);
    seeClickView = view;
    // Both click listeners forward to the same onViewClicked, so the activity must tell the see
    // view and the collect button apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_btn_collect, "field 'mBtnCollect' and method 'onViewClicked'");
    target.mBtnCollect = Utils.castView(view, R.id.toolbar_btn_collect, "field 'mBtnCollect'", FrameLayout.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null fields that are already cleared
    // and then call setOnClickListener on a null seeClickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mIvShare = null;
    target.mToolbarBtnShare = null;
    target.mToolbar = null;
    target.mBanner = null;
    target.mTvIndex = null;
    target.mTvTitle = null;
    target.mTvDes = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvArea = null;
    target.mTvSize = null;
    target.mTvLayer = null;
    target.mTvOri = null;
    target.mTvType = null;
    target.mTvLift = null;
    target.mTvBuild = null;
    target.mRvFurniture = null;
    target.mRvRequire = null;
    target.mTvMsg = null;
    target.mSv = null;
    target.mIvCollect = null;
    target.mTvSee = null;
    target.mLlContainer = null;
    target.mBtnCollect = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity through them.
    seeClickView.setOnClickListener(null);
    seeClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;

    this.target = null;
  }
}
