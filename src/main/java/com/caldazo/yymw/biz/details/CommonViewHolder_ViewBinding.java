/*
 * Butter Knife binding for the listing row. The constructor looks up the nine views by id and
 * stores them in the holder's fields, and unbind sets them back to null.
 */
package com.caldazo.yymw.biz.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class CommonViewHolder_ViewBinding<T extends CommonViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommonViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so the row layout must contain all of these ids.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mLabelContainer = Utils.findRequiredViewAsType(source, R.id.label_container, "field 'mLabelContainer'", LinearLayout.class);
        target.mTvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'mTvAvgPrice'", TextView.class);
        target.mTvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'mTvVillageName'", TextView.class);
        target.mChooseRL = Utils.findRequiredViewAsType(source, R.id.chooseRelativeLayout, "field 'mChooseRL'", RelativeLayout.class);
        target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is cleared last.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the holder's references to the row's views.
        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvSize = null;
        target.mTvPrice = null;
        target.mLabelContainer = null;
        target.mTvAvgPrice = null;
        target.mTvVillageName = null;
        target.mChooseRL = null;
        target.mCbSelect = null;

        // After this the holder's view fields are null, so bindData must not run again.
        this.target = null;
    }
}
