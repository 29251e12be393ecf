/*
 * Wires AdviceActivity to its layout: it binds the content EditText and routes submit-button
 * clicks to onViewClicked. unbind undoes both, so neither the activity's field nor the button's
 * listener outlives the views.
 */
package com.caldazo.yymw.biz.mine.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class AdviceActivity_ViewBinding<T extends AdviceActivity> implements Unbinder {
  protected T target;

  private View submitButton;

  @UiThread
  public AdviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The button is kept in a field so that unbind can remove its listener.
    submitButton = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener filters out taps that land in immediate succession, which guards
    // against a quick double tap submitting twice.
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;

    submitButton.setOnClickListener(null);
    submitButton = null;

    this.target = null;
  }
}
