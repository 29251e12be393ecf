/*
 * ButterKnife binding for LineRepairActivity. The constructor looks up the views the activity
 * annotates, assigns them to its fields, and routes clicks on the category row, the time row and
 * the submit button to onViewClicked through debounced listeners. The three clickable views are
 * kept in fields so unbind can detach their listeners. unbind then nulls every bound field and the
 * target, and a second call throws.
 */
package com.caldazo.yymw.biz.mine.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class LineRepairActivity_ViewBinding<T extends LineRepairActivity> implements Unbinder {
  protected T target;

  private View llTypeView;

  private View llTimeView;

  private View btnEnterView;

  @UiThread
  public LineRepairActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup uses the description string in the error it raises when the id is absent from
    // the layout or has the wrong type.
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // ll_type is both a bound field and a click source, so a single lookup serves both and the
    // view is then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    // ll_time and btn_enter have no fields in the activity; only their click listeners are
    // attached.
    view = Utils.findRequiredView(source, R.id.ll_time, "method 'onViewClicked'");
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onViewClicked'");
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, this check turns a second unbind into an exception
    // instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvType = null;
    target.mTvTime = null;
    target.mLlType = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;

    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
