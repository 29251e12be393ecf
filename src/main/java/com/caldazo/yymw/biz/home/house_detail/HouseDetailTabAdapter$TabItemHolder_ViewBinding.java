/*
 * Binds the name text and picture of one HouseDetailTabAdapter cell onto a TabItemHolder by id,
 * and fails with the field description if either view is missing or of the wrong class. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class HouseDetailTabAdapter$TabItemHolder_ViewBinding<T extends HouseDetailTabAdapter.TabItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HouseDetailTabAdapter$TabItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mIvPic = null;

    this.target = null;
  }
}
