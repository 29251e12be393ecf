/*
 * Butter Knife binding for the parameter screen. The constructor stores its two text views in the
 * activity's fields, and unbind clears them.
 */
package com.caldazo.yymw.biz.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MoreHouseDetailActivity_ViewBinding<T extends MoreHouseDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MoreHouseDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.amhdTvAttr1 = Utils.findRequiredViewAsType(source, R.id.amhd_tv_attr1, "field 'amhdTvAttr1'", TextView.class);
        target.amhdTvAttr2 = Utils.findRequiredViewAsType(source, R.id.amhd_tv_attr2, "field 'amhdTvAttr2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end of the first; after
        // unbinding, initData must not run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.amhdTvAttr1 = null;
        target.amhdTvAttr2 = null;

        this.target = null;
    }
}
