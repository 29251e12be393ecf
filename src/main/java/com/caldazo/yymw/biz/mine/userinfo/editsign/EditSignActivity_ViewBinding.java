/*
 * Connects EditSignActivity's layout views to its mEtName and mBtnEnter fields and sends clicks on
 * btn_enter to onViewClicked. unbind undoes this by clearing both fields and the click listener.
 * It can run only once per binding.
 */
package com.caldazo.yymw.biz.mine.userinfo.editsign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class EditSignActivity_ViewBinding<T extends EditSignActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the btn_enter view so that unbind can detach its click listener after the target's
   * fields have been cleared.
   */
  private View view2;

  @UiThread
  public EditSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'onViewClicked'");
    target.mBtnEnter = Utils.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    view2 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which reads
    // the id of the clicked view to choose its branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtName = null;
    target.mBtnEnter = null;

    view2.setOnClickListener(null);
    view2 = null;

    this.target = null;
  }
}
