/*
 * Connects SellHouseDetailActivity's annotated fields to views found in the given root view, and
 * sends clicks on the collect, subscribe and more-info views to its onClick. Each lookup uses
 * Butter Knife's required-view helpers, so a missing view or a view of the wrong type fails when
 * the constructor runs. unbind reverses this: it clears every field, removes the three click
 * listeners and drops the target. A second unbind throws, so callers must call it at most once,
 * after the constructor.
 */
package com.caldazo.yymw.biz.details;

import am.widget.stateframelayout.StateFrameLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SellHouseDetailActivity_ViewBinding<T extends SellHouseDetailActivity> implements Unbinder {
    /**
     * Non-null between the constructor and unbind; unbind uses null here to detect a repeated
     * call.
     */
    protected T target;

    /**
     * The three clickable views are kept so unbind can remove their listeners even after the
     * target's fields are cleared.
     */
    private View viewCollect;
    private View viewSubscribe;
    private View viewInfoMore;

    @UiThread
    public SellHouseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call both finds the view by id and checks its class; the
        // text is used only in the error message.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ashd_llyt_parent, "field 'mContainer'", LinearLayout.class);
        target.ashdTvTitle = Utils.findRequiredViewAsType(source, R.id.ashd_tv_title, "field 'ashdTvTitle'", TextView.class);
        target.ashdTvPrice = Utils.findRequiredViewAsType(source, R.id.ashd_tv_price, "field 'ashdTvPrice'", TextView.class);
        target.ashdTvType = Utils.findRequiredViewAsType(source, R.id.ashd_tv_type, "field 'ashdTvType'", TextView.class);
        target.ashdTvArea = Utils.findRequiredViewAsType(source, R.id.ashd_tv_area, "field 'ashdTvArea'", TextView.class);
        target.ashdTvInfo1 = Utils.findRequiredViewAsType(source, R.id.ashd_tv_info1, "field 'ashdTvInfo1'", TextView.class);
        target.ashdTvInfo2 = Utils.findRequiredViewAsType(source, R.id.ashd_tv_info2, "field 'ashdTvInfo2'", TextView.class);
        target.ashdTvRemarks = Utils.findRequiredViewAsType(source, R.id.ashd_tv_remarks, "field 'ashdTvRemarks'", TextView.class);
        // A single lookup serves both the field and the click listener: findRequiredView finds the
        // view once, and castView then checks its type for the field.
        View collect = Utils.findRequiredView(source, R.id.toolbar_btn_collect, "field 'mBtnCollect' and method 'onClick'");
        target.mBtnCollect = Utils.castView(collect, R.id.toolbar_btn_collect, "field 'mBtnCollect'", FrameLayout.class);
        viewCollect = collect;
        // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding to
        // target.onClick, which switches on the view id.
        collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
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
        // The subscribe view is looked up the same way as collect, since it is both a field and a
        // click source.
        View subscribe = Utils.findRequiredView(source, R.id.ashd_btn_subscribe, "field 'mTvBtnSubscribe' and method 'onClick'");
        target.mTvBtnSubscribe = Utils.castView(subscribe, R.id.ashd_btn_subscribe, "field 'mTvBtnSubscribe'", TextView.class);
        viewSubscribe = subscribe;
        subscribe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
        target.mLlSell = Utils.findRequiredViewAsType(source, R.id.ll_sell, "field 'mLlSell'", LinearLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", StateFrameLayout.class);
        target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_share, "field 'mBtnShare'", FrameLayout.class);
        // The more-info view has no field on the target, so viewInfoMore is its only reference and
        // exists just to attach and later detach the listener.
        viewInfoMore = Utils.findRequiredView(source, R.id.ashd_btn_info_more, "method 'onClick'");
        viewInfoMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail on the cleared click views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field lets later code in the activity detect unbound views as null.
        target.mContainer = null;
        target.ashdTvTitle = null;
        target.ashdTvPrice = null;
        target.ashdTvType = null;
        target.ashdTvArea = null;
        target.ashdTvInfo1 = null;
        target.ashdTvInfo2 = null;
        target.ashdTvRemarks = null;
        target.mBtnCollect = null;
        target.mIvCollect = null;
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
        target.mTvBtnSubscribe = null;
        target.mLlNormal = null;
        target.mLlSell = null;
        target.mRlContent = null;
        target.mBtnShare = null;

        // Removes the listeners so the anonymous classes, which capture target, no longer hold the
        // activity through the views.
        viewCollect.setOnClickListener(null);
        viewCollect = null;
        viewSubscribe.setOnClickListener(null);
        viewSubscribe = null;
        viewInfoMore.setOnClickListener(null);
        viewInfoMore = null;

        // Marks the binding as cleared; any further unbind now throws.
        this.target = null;
    }
}
