/*
 * Connects SelectAddressActivity's annotated fields to the views under a given layout root, and
 * routes clicks on the search frame to onViewClicked. The constructor does all lookups at once.
 * unbind reverses them: it clears every field, detaches the click listener and drops the target,
 * after which a second unbind throws.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View searchView;

    @UiThread
    public SelectAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the layout
        // or the view has the wrong type, so a layout change shows up at bind time.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // The search frame is fetched once as a plain view, cast for the field and reused for the
        // click handler, so the field and the listener share one view.
        View view = Utils.findRequiredView(source, R.id.fl_search, "field 'mFlSearch' and method 'onViewClicked'");
        target.mFlSearch = Utils.castView(view, R.id.fl_search, "field 'mFlSearch'", FrameLayout.class);
        searchView = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to the activity, so a rapid double tap forwards only the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mLlExam = Utils.findRequiredViewAsType(source, R.id.ll_exam, "field 'mLlExam'", LinearLayout.class);
        target.mLlRec = Utils.findRequiredViewAsType(source, R.id.ll_rec, "field 'mLlRec'", LinearLayout.class);
        target.mToolbarBtnBack = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_back, "field 'mToolbarBtnBack'", ImageView.class);
        target.mToolbarTitleLast = Utils.findRequiredViewAsType(source, R.id.toolbar_title_last, "field 'mToolbarTitleLast'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbarBtnSave = Utils.findRequiredViewAsType(source, R.id.toolbar_btn_save, "field 'mToolbarBtnSave'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.mEtDoorNum = Utils.findRequiredViewAsType(source, R.id.et_door_num, "field 'mEtDoorNum'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: target is cleared at the end, so a repeated call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRv = null;
        target.mEtName = null;
        target.mFlSearch = null;
        target.mTvName = null;
        target.mLlExam = null;
        target.mLlRec = null;
        target.mToolbarBtnBack = null;
        target.mToolbarTitleLast = null;
        target.mToolbarTitle = null;
        target.mToolbarBtnSave = null;
        target.mToolbar = null;
        target.mEtDoorNum = null;

        // Removing the listener releases its reference to the activity, which it holds through the
        // final target parameter.
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
