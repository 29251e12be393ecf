/*
 * Connects RegisterFragment's annotated fields and click handler to views in a given root, and
 * undoes both in unbind. The constructor finds each required view by id and casts it to the
 * field's type. For the three clickable views it also keeps a reference and installs a debouncing
 * listener that forwards to onViewClicked. unbind nulls the fields, removes the listeners and
 * clears target, so a second call throws IllegalStateException.
 */
package com.caldazo.yymw.biz.login.fragment_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    /**
     * A null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the target's field has been nulled.
     */
    private View btnSubmitView;

    private View tvGetcodeView;

    private View tvProView;

    @UiThread
    public RegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the layout lacks the id or the view has another type. The
        // description string names the field in that error.
        target.mEtAccout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'mEtAccout'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // findRequiredView and castView are used separately here because the same view also
        // receives a click listener below.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onViewClicked'");
        target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
        tvGetcodeView = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps forward
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mIbShowHidePwd = Utils.findRequiredViewAsType(source, R.id.ib_show_hide_pwd, "field 'mIbShowHidePwd'", ToggleButton.class);
        target.mIvAniClose = Utils.findRequiredViewAsType(source, R.id.iv_ani_close, "field 'mIvAniClose'", ImageView.class);
        target.mIvAniOpen = Utils.findRequiredViewAsType(source, R.id.iv_ani_open, "field 'mIvAniOpen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mCbPro = Utils.findRequiredViewAsType(source, R.id.cb_pro, "field 'mCbPro'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_pro, "field 'mTvPro' and method 'onViewClicked'");
        target.mTvPro = Utils.castView(view, R.id.tv_pro, "field 'mTvPro'", TextView.class);
        tvProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtAccout = null;
        target.mEtCode = null;
        target.mTvGetcode = null;
        target.mEtPwd = null;
        target.mIbShowHidePwd = null;
        target.mIvAniClose = null;
        target.mIvAniOpen = null;
        target.mBtnSubmit = null;
        target.mCbPro = null;
        target.mTvPro = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold target.
        tvGetcodeView.setOnClickListener(null);
        tvGetcodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        tvProView.setOnClickListener(null);
        tvProView = null;

        // Cleared last, so any later unbind call hits the guard above.
        this.target = null;
    }
}
