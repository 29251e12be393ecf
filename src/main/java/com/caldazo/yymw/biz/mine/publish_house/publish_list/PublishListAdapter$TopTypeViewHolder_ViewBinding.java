/*
 * Binds TopTypeViewHolder's nine CheckBoxes and two LinearLayouts from ids under the source view,
 * and nulls them all in unbind. The adapter sets all the check states together in bindTopType and
 * reads them back in getSelectedType. Its click listeners also toggle the two layouts' visibility.
 * All of that needs the fields filled here.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$TopTypeViewHolder_ViewBinding<T extends PublishListAdapter.TopTypeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$TopTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The nine CheckBox ids are looked up one by one. A missing id, or a view of another type,
    // stops the constructor with an error naming the field.
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.iptt_cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.iptt_cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.iptt_cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.iptt_cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.iptt_cb5, "field 'cb5'", CheckBox.class);
    target.cb6 = Utils.findRequiredViewAsType(source, R.id.iptt_cb6, "field 'cb6'", CheckBox.class);
    target.cb7 = Utils.findRequiredViewAsType(source, R.id.iptt_cb7, "field 'cb7'", CheckBox.class);
    target.cb8 = Utils.findRequiredViewAsType(source, R.id.iptt_cb8, "field 'cb8'", CheckBox.class);
    target.cb9 = Utils.findRequiredViewAsType(source, R.id.iptt_cb9, "field 'cb9'", CheckBox.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'mLl3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if the bindings were already cleared, so a second unbind is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.cb6 = null;
    target.cb7 = null;
    target.cb8 = null;
    target.cb9 = null;
    target.mLl2 = null;
    target.mLl3 = null;

    this.target = null;
  }
}
