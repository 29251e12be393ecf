/*
 * Binds ActivityDetailActivity's views in the ButterKnife way: the constructor looks each id up in
 * the source view, casts it and stores it in the activity's field, and wires the enter button to
 * onViewClicked. unbind reverses this by clearing every field and the click listener, and it may
 * run only once per binding.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;

public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View enterView;

    @UiThread
    public ActivityDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so the layout and the fields must stay in step.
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
        View view;
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
        target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
        enterView = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.ashd_llyt_parent, "field 'mContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, since the first one set target to null.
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
        target.mContainer = null;

        enterView.setOnClickListener(null);
        enterView = null;

        this.target = null;
    }
}
