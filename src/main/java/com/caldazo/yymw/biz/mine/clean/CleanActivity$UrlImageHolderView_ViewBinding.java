/*
 * ButterKnife binding that assigns the view with id iv inside source to the holder's imageView and
 * clears it on unbind. unbind nulls target, so a second call throws IllegalStateException.
 * findRequiredViewAsType fails if no matching ImageView exists.
 */
package com.caldazo.yymw.biz.mine.clean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class CleanActivity$UrlImageHolderView_ViewBinding<T extends CleanActivity.UrlImageHolderView> implements Unbinder {
  protected T target;

  @UiThread
  public CleanActivity$UrlImageHolderView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if(target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;

    this.target = null;
  }
}
