/*
 * Wires HouseAuthFirstActivity's annotated fields to its layout: the constructor looks up each
 * view by id, routes submit clicks to onClick, and loads the three info strings from resources.
 * unbind reverses the view part so the activity no longer holds its views, while the string fields
 * stay set. A second unbind call throws, since target is nulled by the first.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class HouseAuthFirstActivity_ViewBinding<T extends HouseAuthFirstActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public HouseAuthFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must agree.
    target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tvInfo1'", TextView.class);
    target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tvInfo2'", TextView.class);
    target.tvInfo3 = Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tvInfo3'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.aaf_edt_name, "field 'edtName'", EditText.class);
    target.edtIdNum = Utils.findRequiredViewAsType(source, R.id.aaf_edt_id_num, "field 'edtIdNum'", EditText.class);
    target.edtHouseNum = Utils.findRequiredViewAsType(source, R.id.aaf_edt_house_num, "field 'edtHouseNum'", EditText.class);
    // The submit view is kept both in the activity and here, so unbind can still detach its
    // listener after the activity field is cleared.
    view = Utils.findRequiredView(source, R.id.aaf_btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = view;
    viewBtnSubmit = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first click is handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });

    Resources res = source.getResources();
    target.info1 = res.getString(R.string.house_auth_first_info1);
    target.info2 = res.getString(R.string.house_auth_first_info2);
    target.info3 = res.getString(R.string.house_auth_first_info3);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo1 = null;
    target.tvInfo2 = null;
    target.tvInfo3 = null;
    target.edtName = null;
    target.edtIdNum = null;
    target.edtHouseNum = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous class's reference to target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
