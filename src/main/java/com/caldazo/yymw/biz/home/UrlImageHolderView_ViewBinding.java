/*
 * ButterKnife binding that finds view iv in the source view and assigns it to the holder's
 * imageView as a RoundImageView. unbind clears both references once, and a second call throws.
 */
package com.caldazo.yymw.biz.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.widget.RoundImageView;

public class UrlImageHolderView_ViewBinding<T extends UrlImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public UrlImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException when iv is absent or is some other view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
