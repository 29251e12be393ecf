/*
 * Looks up the recycler view and the background layout from the source view into
 * PublishListFragment's fields, and the lookup fails if either view is missing or of the wrong
 * type. unbind clears both fields and then drops the target.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListFragment_ViewBinding<T extends PublishListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PublishListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mLl = null;

        this.target = null;
    }
}
