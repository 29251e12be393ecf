/*
 * Binds the tv_name text view inside one search city row to the holder's mTvName when the holder
 * is built, and nulls it again on unbind. unbind throws IllegalStateException if called a second
 * time, because target is cleared at its end.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SearchCityAdapter$NormalViewHolder_ViewBinding<T extends SearchCityAdapter.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchCityAdapter$NormalViewHolder_ViewBinding(T target, View source) {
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
