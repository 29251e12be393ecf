/*
 * Binds the five text views of a system-message row to NormalViewHolder's fields in the Butter
 * Knife binding form. The constructor fills each field from the row view and fails if any id is
 * missing or is not a TextView. unbind sets the fields back to null and refuses to run twice.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class SysMsgAdapter$NormalViewHolder_ViewBinding<T extends SysMsgAdapter.NormalViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SysMsgAdapter$NormalViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mTvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'mTvGo'", TextView.class);
        target.mTvReadStatus = Utils.findRequiredViewAsType(source, R.id.tv_read_status, "field 'mTvReadStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws IllegalStateException rather than clearing an already detached
        // holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTime = null;
        target.mTvTitle = null;
        target.mTvIntro = null;
        target.mTvGo = null;
        target.mTvReadStatus = null;

        this.target = null;
    }
}
