/*
 * Fills TopTypeViewHolder2's DrawableTextView, its two clickable LinearLayouts and their label
 * TextViews from ids in the source view, and clears them on unbind. The adapter's refreshTopType
 * and its lease and transaction setters write to these fields through the holder it keeps. Those
 * methods therefore work only between this constructor and unbind.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.DrawableTextView;

public class PublishListAdapter$TopTypeViewHolder2_ViewBinding<T extends PublishListAdapter.TopTypeViewHolder2> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$TopTypeViewHolder2_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup asks for a DrawableTextView so that the adapter can call setDrawableRight on it.
    target.mTvApartment = Utils.findRequiredViewAsType(source, R.id.tv_apartment, "field 'mTvApartment'", DrawableTextView.class);
    target.mLlLease = Utils.findRequiredViewAsType(source, R.id.ll_lease, "field 'mLlLease'", LinearLayout.class);
    target.mLlTransaction = Utils.findRequiredViewAsType(source, R.id.ll_transaction, "field 'mLlTransaction'", LinearLayout.class);
    target.mTvLease = Utils.findRequiredViewAsType(source, R.id.tv_lease, "field 'mTvLease'", TextView.class);
    target.mTvTransaction = Utils.findRequiredViewAsType(source, R.id.tv_transaction, "field 'mTvTransaction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvApartment = null;
    target.mLlLease = null;
    target.mLlTransaction = null;
    target.mTvLease = null;
    target.mTvTransaction = null;

    this.target = null;
  }
}
