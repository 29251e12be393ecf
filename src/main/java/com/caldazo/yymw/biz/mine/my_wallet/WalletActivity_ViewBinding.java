/*
 * Binds WalletActivity's views and clicks. The constructor looks up the money text and the back
 * frame from the source view. It attaches a debouncing listener to the back frame, the coupons row
 * and the packet row, and each listener forwards the click to onViewClicked. It keeps each clicked
 * view so unbind can detach the listeners, clear the activity's fields and drop the target.
 */
package com.caldazo.yymw.biz.mine.my_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
    protected T target;

    /**
     * These three view fields are kept only so unbind can remove their click listeners.
     */
    private View view2131689952;

    private View view2131689951;

    private View view2131689798;

    @UiThread
    public WalletActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // fl_back is used both as the mFlBack field and as a click source, so it is looked up once
        // and then cast. A missing view makes the lookup throw.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'mFlBack' and method 'onViewClicked'");
        target.mFlBack = Utils.castView(view, R.id.fl_back, "field 'mFlBack'", FrameLayout.class);
        view2131689798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The coupons and packet rows are held only here and not on the activity, because the
        // activity uses them only for clicks.
        view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onViewClicked'");
        view2131689951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_packet, "method 'onViewClicked'");
        view2131689952 = view;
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
        // target also serves as the bound flag. It is null after the first unbind, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMoney = null;
        target.mFlBack = null;

        // Each listener is removed before its reference is set to null, since the view is
        // unreachable afterwards.
        view2131689798.setOnClickListener(null);
        view2131689798 = null;
        view2131689951.setOnClickListener(null);
        view2131689951 = null;
        view2131689952.setOnClickListener(null);
        view2131689952 = null;

        this.target = null;
    }
}
