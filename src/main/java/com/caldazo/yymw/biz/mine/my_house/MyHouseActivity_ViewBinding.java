/*
 * Wires MyHouseActivity to its layout for Butter Knife. The constructor finds each required view,
 * stores it in the activity's field, and sends its clicks through a DebouncingOnClickListener to
 * onViewClicked. The clickable views are also kept here, so unbind can detach their listeners and
 * null every field. After that the binder cannot be used again.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class MyHouseActivity_ViewBinding<T extends MyHouseActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;
    private View addButtonView;
    private View managerView;
    private View checkAllView;
    private View deleteView;

    @UiThread
    public MyHouseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The description names the field and the method, and it appears in the error if the id is
        // missing from the layout.
        View btnAdd = Utils.findRequiredView(source, R.id.toolbar_btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
        target.mBtnAdd = Utils.castView(btnAdd, R.id.toolbar_btn_add, "field 'mBtnAdd'", FrameLayout.class);
        this.addButtonView = btnAdd;
        btnAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        View cbMgr = Utils.findRequiredView(source, R.id.cb_manager, "field 'mCbManager' and method 'onViewClicked'");
        target.mCbManager = Utils.castView(cbMgr, R.id.cb_manager, "field 'mCbManager'", CheckBox.class);
        managerView = cbMgr;
        cbMgr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The delete bar is only shown or hidden, so it gets a field but no click listener.
        target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.deleteView, "field 'mDeleteView'", LinearLayout.class);

        View checkAll = Utils.findRequiredView(source, R.id.checkAllButton, "field 'mCheckAllButton' and method 'onViewClicked'");
        target.mCheckAllButton = Utils.castView(checkAll, R.id.checkAllButton, "field 'mCheckAllButton'", CheckBox.class);
        this.checkAllView = checkAll;
        checkAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The delete text only needs its click, so no activity field is set for it.
        View delete = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        this.deleteView = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second call throws, because target was cleared by the first.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mBtnAdd = null;
            t.mCbManager = null;
            t.mDeleteView = null;
            t.mCheckAllButton = null;
            // Listeners are removed so the views no longer reach the activity through them.
            addButtonView.setOnClickListener(null);
            this.addButtonView = null;
            managerView.setOnClickListener(null);
            this.managerView = null;
            checkAllView.setOnClickListener(null);
            this.checkAllView = null;
            deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.target = null;
        }
    }
}
