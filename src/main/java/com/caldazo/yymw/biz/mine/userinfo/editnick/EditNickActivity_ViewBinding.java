/*
 * Binds EditNickActivity's name field and confirm button to the layout and routes button clicks to
 * onViewClicked; unbind clears both fields and the listener.
 */
package com.caldazo.yymw.biz.mine.userinfo.editnick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class EditNickActivity_ViewBinding<T extends EditNickActivity> implements Unbinder {
  protected T target;

  private View btnEnterView;

  @UiThread
  public EditNickActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    // castView checks that the view found above is a Button, so one lookup serves both the field
    // and the click target.
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mBtnEnter = null;

    btnEnterView.setOnClickListener(null);
    btnEnterView = null;

    this.target = null;
  }
}
