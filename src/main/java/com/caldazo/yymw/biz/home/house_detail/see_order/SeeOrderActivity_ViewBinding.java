/*
 * Connects SeeOrderActivity to its layout. The constructor looks up the back and find views by id,
 * stores the back view in mTvBack and routes clicks on both to onViewClicked. unbind later drops
 * those references.
 */
package com.caldazo.yymw.biz.home.house_detail.see_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SeeOrderActivity_ViewBinding<T extends SeeOrderActivity> implements Unbinder {
    protected T target;

    private View viewTvBack;

    private View viewTvFind;

    @UiThread
    public SeeOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        viewTvBack = view;
        // DebouncingOnClickListener drops a click that follows another within the same frame, so a
        // fast double tap does not reach onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_find, "method 'onViewClicked'");
        viewTvFind = view;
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
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvBack = null;

        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
        viewTvFind.setOnClickListener(null);
        viewTvFind = null;

        this.target = null;
    }
}
