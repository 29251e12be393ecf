/*
 * Connects BottomViewHolder's two buttons and text field to views found by id under the given root
 * view, and undoes that in unbind. The constructor fills the fields, and unbind clears them and
 * then the stored target, so unbind can run only once.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$BottomViewHolder_ViewBinding<T extends PublishListAdapter.BottomViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$BottomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'mBtnSave'", Button.class);
    target.mBtnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'mBtnAuth'", Button.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnSave = null;
    target.mBtnAuth = null;
    target.mTvAuth = null;

    this.target = null;
  }
}
