/*
 * Wires MessageActivity's views in the Butter Knife binding form. The constructor looks up the
 * preview text view and the system-message row and gives the row a debounced click listener that
 * forwards to onViewClicked. unbind releases both references.
 */
package com.caldazo.yymw.biz.mine.my_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
    protected T target;

    private View sysView;

    @UiThread
    public MessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or not a TextView, so the layout must
        // contain tv_sys_des as one.
        target.mTvSysdes = Utils.findRequiredViewAsType(source, R.id.tv_sys_des, "field 'mTvSysdes'", TextView.class);
        sysView = Utils.findRequiredView(source, R.id.ll_sys, "method 'onViewClicked'");
        sysView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvSysdes = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the activity
        // can be collected after unbind.
        sysView.setOnClickListener(null);
        sysView = null;

        this.target = null;
    }
}
