/*
 * Connects SelectCommunityActivity's five annotated fields to the views under the given root and
 * clears them again on unbind. No click handlers are attached here, since the activity wires its
 * listeners in its own code. A second unbind throws, because the target is cleared at the end of
 * the first.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SelectCommunityActivity_ViewBinding<T extends SelectCommunityActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SelectCommunityActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, with the field name in its message, if the id is absent or the view
        // has a different type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mLlRec = Utils.findRequiredViewAsType(source, R.id.ll_rec, "field 'mLlRec'", LinearLayout.class);
        target.mToolbarBtnSave = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_save, "field 'mToolbarBtnSave'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mEtName = null;
        target.mLlRec = null;
        target.mToolbarBtnSave = null;
        target.mToolbar = null;

        this.target = null;
    }
}
