/*
 * Wires the publish-success layout to its activity: the constructor looks up tv_back and tv_see in
 * the source view, stores tv_back into mTvBack, and routes clicks on both to onViewClicked through
 * debouncing listeners. unbind undoes this and may be called only once.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishSuccessActivity_ViewBinding<T extends PublishSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from tv_back; view2131689847 does the same for
   * tv_see.
   */
  private View view2131689790;

  private View view2131689847;

  @UiThread
  public PublishSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so a missing view fails at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "method 'onViewClicked'");
    view2131689847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;

    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689847.setOnClickListener(null);
    view2131689847 = null;

    this.target = null;
  }
}
