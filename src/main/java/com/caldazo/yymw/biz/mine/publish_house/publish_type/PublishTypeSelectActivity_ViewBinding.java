/*
 * Binds the type-selection layout to its activity by looking up both radio groups and the six
 * radio buttons and storing them in the activity's fields; unbind clears the same fields. No click
 * listeners are set here.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishTypeSelectActivity_ViewBinding<T extends PublishTypeSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishTypeSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so the layout
    // must contain all eight views.
    target.mRg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'mRg1'", RadioGroup.class);
    target.mRg2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'mRg2'", RadioGroup.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'mRb2'", RadioButton.class);
    target.mRb6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'mRb6'", RadioButton.class);
    target.mRb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'mRb7'", RadioButton.class);
    target.mRb8 = Utils.findRequiredViewAsType(source, R.id.rb_8, "field 'mRb8'", RadioButton.class);
    target.mRb9 = Utils.findRequiredViewAsType(source, R.id.rb_9, "field 'mRb9'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRg1 = null;
    target.mRg2 = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb6 = null;
    target.mRb7 = null;
    target.mRb8 = null;
    target.mRb9 = null;

    this.target = null;
  }
}
