/*
 * Fills the five TextView fields of OrderListAdapter.NormalViewHolder from an item view and clears
 * them again on unbind. NormalViewHolder's constructor triggers it through ButterKnife.bind, so
 * the fields are set before that constructor attaches click listeners to two of them.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class OrderListAdapter$NormalViewHolder_ViewBinding<T extends OrderListAdapter.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrderListAdapter$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not a TextView, so renaming
    // or retyping one in the layout fails at bind time.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvCancel = null;
    target.mTvContact = null;

    this.target = null;
  }
}
