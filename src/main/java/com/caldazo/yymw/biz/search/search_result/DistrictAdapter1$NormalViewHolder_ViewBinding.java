/*
 * Binds one district row: the district name text and the underline view are looked up by id and
 * stored in the holder's mTvDistrict and mUnderLine fields. mUnderLine is bound as a plain View,
 * so any view type with the under_line id is accepted. unbind clears both fields and throws if the
 * binding was already cleared.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class DistrictAdapter1$NormalViewHolder_ViewBinding<T extends DistrictAdapter1.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DistrictAdapter1$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mTvDistrict'", TextView.class);
        target.mUnderLine = Utils.findRequiredView(source, R.id.under_line, "field 'mUnderLine'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDistrict = null;
        target.mUnderLine = null;

        this.target = null;
    }
}
