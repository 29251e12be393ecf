/*
 * Fills EstateViewHolder's radio buttons, radio group, tick image and row layout from views looked
 * up by id in the source view, and clears them on unbind. The adapter's estate row reads these
 * fields, so this constructor must finish before that row binds. Each lookup fails with an error
 * naming the field if the id is absent or the view has another type.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$EstateViewHolder_ViewBinding<T extends PublishListAdapter.EstateViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$EstateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.rbEstate1 = Utils.findRequiredViewAsType(source, R.id.rb_estate1, "field 'rbEstate1'", RadioButton.class);
    target.rbEstate2 = Utils.findRequiredViewAsType(source, R.id.rb_estate2, "field 'rbEstate2'", RadioButton.class);
    target.mRgEstate = Utils.findRequiredViewAsType(source, R.id.rg_estate, "field 'mRgEstate'", RadioGroup.class);
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mIvTick'", ImageView.class);
    target.mLlPat = Utils.findRequiredViewAsType(source, R.id.ll_pat, "field 'mLlPat'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbEstate1 = null;
    target.rbEstate2 = null;
    target.mRgEstate = null;
    target.mIvTick = null;
    target.mLlPat = null;

    this.target = null;
  }
}
