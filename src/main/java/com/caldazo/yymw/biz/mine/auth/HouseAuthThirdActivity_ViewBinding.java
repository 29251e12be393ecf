/*
 * Connects HouseAuthThirdActivity's annotated views to its layout and routes clicks on the photo
 * view and on the done button to the activity's shared onClick(View), which switches on the view
 * id. unbind clears those fields, detaches both listeners and drops target, so a second call
 * throws. findRequiredView and findRequiredViewAsType throw when an id is missing, and castView
 * throws when a view is not of the declared type.
 */
package com.caldazo.yymw.biz.mine.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class HouseAuthThirdActivity_ViewBinding<T extends HouseAuthThirdActivity> implements Unbinder {
  protected T target;

  private View viewIvPic;
  private View viewBtnDone;

  @UiThread
  public HouseAuthThirdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.aat_tv_info, "field 'tvInfo'", TextView.class);
    // Looked up as a plain View first so the same object can be cast into the field and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.aat_iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = Utils.castView(view, R.id.aat_iv_pic, "field 'ivPic'", ImageView.class);
    viewIvPic = view;
    // Debouncing means a fast double tap on the photo view opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHousePicCount = Utils.findRequiredViewAsType(source, R.id.aat_tv_house_pic_count, "field 'tvHousePicCount'", TextView.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.aat_pic_recyclerView, "field 'picRecyclerView'", RecyclerView.class);
    target.tvInfo4 = Utils.findRequiredViewAsType(source, R.id.aat_tv_info4, "field 'tvInfo4'", TextView.class);
    // Same pattern for the done button, whose click starts the upload; a second tap arriving
    // before the first is handled is dropped.
    view = Utils.findRequiredView(source, R.id.aat_btn_done, "field 'btnDone' and method 'onClick'");
    target.btnDone = Utils.castView(view, R.id.aat_btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared below, a repeated unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInfo = null;
    target.ivPic = null;
    target.tvHousePicCount = null;
    target.picRecyclerView = null;
    target.tvInfo4 = null;
    target.btnDone = null;

    // Detaching the listeners removes their references to target.
    viewIvPic.setOnClickListener(null);
    viewIvPic = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;

    this.target = null;
  }
}
