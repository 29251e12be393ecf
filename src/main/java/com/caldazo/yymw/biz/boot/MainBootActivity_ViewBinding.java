/*
 * Butter Knife binding for the boot screen. The constructor looks up the splash image and the skip
 * button, stores them in the activity's fields and routes skip clicks to onViewClicked. unbind
 * clears all of it.
 */
package com.caldazo.yymw.biz.boot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MainBootActivity_ViewBinding<T extends MainBootActivity> implements Unbinder {
    protected T target;

    private View skipButtonView;

    @UiThread
    public MainBootActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.splashImageView = Utils.findRequiredViewAsType(source, R.id.splashImageView, "field 'splashImageView'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_skip, "field 'mBtnSkip' and method 'onViewClicked'");
        target.mBtnSkip = Utils.castView(view, R.id.btn_skip, "field 'mBtnSkip'", Button.class);
        skipButtonView = view;
        // The debouncing listener ignores further clicks until the current click has been
        // processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.splashImageView = null;
        target.mBtnSkip = null;

        // Removing the listener stops a late click from reaching a released activity.
        skipButtonView.setOnClickListener(null);
        skipButtonView = null;

        this.target = null;
    }
}
