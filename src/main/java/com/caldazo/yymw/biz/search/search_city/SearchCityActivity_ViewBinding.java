/*
 * Connects a SearchCityActivity to its layout by id: six views go into the activity's fields, and
 * the close frame and the location text both send clicks to the activity's single onClick. That
 * handler can tell the two apart only by the view passed in. Clicks pass through
 * DebouncingOnClickListener, which filters out repeated rapid clicks. The constructor must run
 * before unbind, and unbind only once; it nulls every bound field and detaches both listeners.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SearchCityActivity_ViewBinding<T extends SearchCityActivity> implements Unbinder {
    protected T target;

    /**
     * Both views that have click handlers are held here so unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View viewFlClose;

    private View viewTvLoc;

    @UiThread
    public SearchCityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        // fl_close is looked up once as a plain View, so the same instance both fills mFlClose
        // after the cast and receives the click listener.
        view = Utils.findRequiredView(source, R.id.fl_close, "field 'mFlClose' and method 'onClick'");
        target.mFlClose = Utils.castView(view, R.id.fl_close, "field 'mFlClose'", FrameLayout.class);
        viewFlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as fl_close: one lookup serves both the mTvLoc field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_loc, "field 'mTvLoc' and method 'onClick'");
        target.mTvLoc = Utils.castView(view, R.id.tv_loc, "field 'mTvLoc'", TextView.class);
        viewTvLoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, since target is set to null at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvClose = null;
        target.mFlClose = null;
        target.mTvLoc = null;
        target.mRv = null;
        target.mTv1 = null;
        target.mTv2 = null;

        // Listeners are removed through the held views rather than through target, whose fields
        // are already null at this point.
        viewFlClose.setOnClickListener(null);
        viewFlClose = null;
        viewTvLoc.setOnClickListener(null);
        viewTvLoc = null;

        this.target = null;
    }
}
