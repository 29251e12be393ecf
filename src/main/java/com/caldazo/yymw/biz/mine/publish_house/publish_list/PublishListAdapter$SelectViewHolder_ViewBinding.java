/*
 * Looks up SelectViewHolder's title, subtitle, select-all CheckBox and nested RecyclerView under
 * the source view and stores them in the holder. unbind nulls them and drops the holder reference.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$SelectViewHolder_ViewBinding<T extends PublishListAdapter.SelectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$SelectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", CheckBox.class);
    // The adapter gives this nested list its own layout manager and PublishSelectAdapter each time
    // the row binds.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mCbAll = null;
    target.mRv = null;

    this.target = null;
  }
}
