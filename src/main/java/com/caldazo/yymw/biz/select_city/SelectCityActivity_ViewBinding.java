/*
 * Connects the close icon of SelectCityActivity to its onClick through a debounced listener.
 * unbind detaches that listener and forgets the target, and throws if the bindings were already
 * cleared.
 */
package com.caldazo.yymw.biz.select_city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SelectCityActivity_ViewBinding<T extends SelectCityActivity> implements Unbinder {
    protected T target;

    /**
     * Retained so unbind can remove the listener; this binding sets no fields on the activity.
     */
    private View viewIvClose;

    @UiThread
    public SelectCityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target marks bindings as already released by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

        this.target = null;
    }
}
