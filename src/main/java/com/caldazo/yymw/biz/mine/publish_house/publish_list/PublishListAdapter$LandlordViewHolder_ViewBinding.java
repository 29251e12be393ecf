/*
 * Attaches LandlordViewHolder's two ClearEditText fields to the name and phone views under the
 * source view, and releases them in unbind. unbind clears the holder reference last, so a second
 * call throws.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.ClearEditText;

public class PublishListAdapter$LandlordViewHolder_ViewBinding<T extends PublishListAdapter.LandlordViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$LandlordViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup raises an error naming the field when the id is missing or the view is of
    // another class.
    target.edtLandlordName = Utils.findRequiredViewAsType(source, R.id.edt_landlord_name, "field 'edtLandlordName'", ClearEditText.class);
    target.edtLandlordPhone = Utils.findRequiredViewAsType(source, R.id.edt_landlord_phone, "field 'edtLandlordPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLandlordName = null;
    target.edtLandlordPhone = null;

    this.target = null;
  }
}
