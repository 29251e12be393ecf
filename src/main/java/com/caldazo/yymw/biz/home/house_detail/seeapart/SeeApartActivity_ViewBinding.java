/*
 * Connects SeeApartActivity to its layout. The constructor fills every @BindView field by id and
 * attaches click handlers to the submit button, the time row and the any label, all routed to
 * onViewClicked. unbind clears those fields and listeners in one pass.
 */
package com.caldazo.yymw.biz.home.house_detail.seeapart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class SeeApartActivity_ViewBinding<T extends SeeApartActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null target marks the binding as already
     * released.
     */
    protected T target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners; only btn_enter
     * is also stored on the activity.
     */
    private View viewBtnEnter;

    private View viewLlTime;

    private View viewTvAny;

    @UiThread
    public SeeApartActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent or the view is not of the
        // given class, so a layout that drops one of these ids fails here when the screen opens.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'mLlBg'", LinearLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        // btn_enter needs both a field and a click handler. It is looked up once as a plain View,
        // then cast for mBtnEnter and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
        target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", TextView.class);
        viewBtnEnter = view;
        // Every listener calls the same onViewClicked, which switches on the view id. Debouncing
        // drops a click that follows another within the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
        target.mCbAny = Utils.findRequiredViewAsType(source, R.id.cb_any, "field 'mCbAny'", CheckBox.class);
        target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
        target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        // ll_time and tv_any have no field on the activity, so only these holders keep them for
        // unbind.
        view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_any, "method 'onViewClicked'");
        viewTvAny = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws IllegalStateException at this point, before any field is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvSize = null;
        target.mTvPrice = null;
        target.mLlBg = null;
        target.mTvTime = null;
        target.mBtnEnter = null;
        target.mEtName = null;
        target.mRg = null;
        target.mCbAny = null;
        target.mRb1 = null;
        target.mRb2 = null;
        target.mEtPhone = null;
        target.mTvUnit = null;

        // Listeners are removed before the holders are nulled, so the views stop referencing the
        // activity through the anonymous listeners.
        viewBtnEnter.setOnClickListener(null);
        viewBtnEnter = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewTvAny.setOnClickListener(null);
        viewTvAny = null;

        this.target = null;
    }
}
