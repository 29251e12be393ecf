/*
 * Fills a city-group row holder's header text view and nested list by looking them up by id in the
 * item view. ButterKnife Utils fails when either view is missing or has the wrong type. unbind
 * nulls both fields and refuses a second call.
 */
package com.caldazo.yymw.biz.select_city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SelectCityAdapter$NormalViewHolder_ViewBinding<T extends SelectCityAdapter.NormalViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SelectCityAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups must succeed before the holder's constructor goes on to configure mList.
        target.mTvCharacter = Utils.findRequiredViewAsType(source, R.id.character, "field 'mTvCharacter'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvCharacter = null;
        target.mList = null;

        this.target = null;
    }
}
