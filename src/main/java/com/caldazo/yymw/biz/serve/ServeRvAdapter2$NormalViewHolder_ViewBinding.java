/*
 * Wires one serve list row to its holder. The constructor looks up the image, title, order count,
 * badge container and phone icon in the row view, stores them in the holder's fields, and routes
 * phone icon clicks to the holder's onViewClicked. unbind clears those fields and the click
 * listener and may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.caldazo.yymw.biz.serve;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class ServeRvAdapter2$NormalViewHolder_ViewBinding<T extends ServeRvAdapter2.NormalViewHolder> implements Unbinder {
  protected T target;

  private View phoneView;

  @UiThread
  public ServeRvAdapter2$NormalViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RoundImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mTvOrder'", TextView.class);
    target.mLlGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'mLlGood'", LinearLayout.class);
    // The phone icon is looked up as a plain View first, so the same reference can be cast into
    // mIvPhone and also kept in phoneView for removing the listener in unbind.
    View view = Utils.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onViewClicked'");
    target.mIvPhone = Utils.castView(view, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvOrder = null;
    target.mLlGood = null;
    target.mIvPhone = null;

    phoneView.setOnClickListener(null);
    phoneView = null;

    this.target = null;
  }
}
