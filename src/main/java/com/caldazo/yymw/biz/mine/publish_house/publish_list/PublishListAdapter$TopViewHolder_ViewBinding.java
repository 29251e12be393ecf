/*
 * Binds TopViewHolder's title and subtitle TextViews and content EditText from ids under the
 * source view, and clears them in unbind. The same holder type serves both the title row and the
 * rent or price row, so these fields are filled for either one.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

public class PublishListAdapter$TopViewHolder_ViewBinding<T extends PublishListAdapter.TopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$TopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubtitle'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvSubtitle = null;
    target.mEtContent = null;

    this.target = null;
  }
}
