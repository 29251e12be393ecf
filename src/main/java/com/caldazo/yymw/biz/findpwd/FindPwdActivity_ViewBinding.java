/*
 * Binds FindPwdActivity's view fields and click handlers for Butter Knife. The constructor looks
 * up each required view in the source view, assigns it to the activity's field, and routes clicks
 * on get-code, next and submit to the activity's onClick through debouncing listeners. unbind
 * undoes this by nulling every field and detaching the three listeners. It may run only once per
 * binding, because a second call throws.
 */
package com.caldazo.yymw.biz.findpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

/**
 * 找回密码视图绑定
 */

public class FindPwdActivity_ViewBinding<T extends FindPwdActivity> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds null and throws.
     */
    protected T target;

    /**
     * The three clickable views are kept, along with nextView and submitView, so unbind can detach
     * their listeners.
     */
    private View getCodeView;
    private View nextView;
    private View submitView;

    @UiThread
    public FindPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        View view;
        // The view is found once and then both cast into the field and kept for unbind. Its
        // description names onClick as well, because a click binding also depends on it.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
        target.mTvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'mTvGetcode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSc1 = Utils.findRequiredViewAsType(source, R.id.sc_1, "field 'mSc1'", ScrollView.class);
        target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
        target.mEtRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'mEtRePwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSc2 = Utils.findRequiredViewAsType(source, R.id.sc_2, "field 'mSc2'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvGetcode = null;
        target.mBtnNext = null;
        target.mSc1 = null;
        target.mEtPwd = null;
        target.mEtRePwd = null;
        target.mBtnSubmit = null;
        target.mSc2 = null;
        // Listeners are removed too, so these views stop holding handlers that reference the
        // activity through target.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        // Cleared last, so a later unbind call trips the check at the top.
        this.target = null;
    }
}
