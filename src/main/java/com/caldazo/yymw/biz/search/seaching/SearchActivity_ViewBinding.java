/*
 * Binds views from a search screen's layout to fields of a SearchActivity, and sends taps on the
 * city label, the cancel label and the clear icon to its onViewClicked method. The constructor
 * finds each view by id in the source view and casts it to the field's type. It also keeps the
 * three clickable views in fields of its own. unbind must run exactly once after the constructor:
 * it nulls every bound field on the target, removes the three click listeners through the stored
 * views and drops the target, so a second call throws.
 */
package com.caldazo.yymw.biz.search.seaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.FlowTagLayout;

import scut.carson_ho.searchview.SearchListView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;
    /**
     * These references are kept apart from the target's fields so that unbind can still reach the
     * views and clear their listeners after it has nulled mTvCity, mTvCancel and mIvClear.
     */
    private View viewTvCity;
    private View viewTvCancel;
    private View viewIvClear;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed variants throw if source has no view with the id; the
        // quoted text names the field in that error message.
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        viewTvCity = view;
        // The debouncing listener drops a tap that arrives before the previous tap has been reset,
        // so a double tap calls onViewClicked once; the clicked view is passed on so the shared
        // handler receives which view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        viewIvClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mLlClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'mLlClear'", LinearLayout.class);
        target.mFlowTagLayout = Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'mFlowTagLayout'", FlowTagLayout.class);
        target.mListView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'mListView2'", SearchListView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", ScrollView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of this method, so a repeated unbind fails here instead
        // of on a null field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSearchEditText = null;
        target.mTvCity = null;
        target.mTvCancel = null;
        target.mIvClear = null;
        target.mLlClear = null;
        target.mFlowTagLayout = null;
        target.mListView2 = null;
        target.mLl = null;
        target.mSv = null;
        target.mContainer = null;

        // Each anonymous listener captures target, so clearing the listeners stops these views
        // from holding a reference to the activity.
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewIvClear.setOnClickListener(null);
        viewIvClear = null;

        this.target = null;
    }
}
