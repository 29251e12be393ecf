/*
 * Binds the list row's name text view into a NormalViewHolder and clears it on unbind. The lookup
 * throws if the row layout lacks a TextView with that id, and unbinding twice throws an
 * IllegalStateException.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SelectAddressAdapter$NormalViewHolder_ViewBinding<T extends SelectAddressAdapter.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SelectAddressAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        this.target = null;
    }
}
