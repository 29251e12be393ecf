/*
 * Looks up the tab layout and pager from the source view into PublishHouseActivity's fields, and
 * the lookup fails if either view is missing or of the wrong type. unbind clears both fields and
 * then drops the target.
 */
package com.caldazo.yymw.biz.mine.publish_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.caldazo.yymw.R;

public class PublishHouseActivity_ViewBinding<T extends PublishHouseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PublishHouseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", CommonTabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTablayout = null;
        target.mVp = null;

        this.target = null;
    }
}
