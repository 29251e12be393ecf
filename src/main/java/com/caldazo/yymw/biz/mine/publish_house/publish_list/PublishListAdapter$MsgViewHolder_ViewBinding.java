/*
 * Binds MsgViewHolder's message EditText and counter TextView by id from the source view, and
 * clears both in unbind. The stored target also acts as the flag that stops unbind from running
 * twice.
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

public class PublishListAdapter$MsgViewHolder_ViewBinding<T extends PublishListAdapter.MsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PublishListAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The adapter later attaches its TextWatcher to this EditText.
    target.mEtMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'mEtMsg'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtMsg = null;
    target.mTvNum = null;

    this.target = null;
  }
}
