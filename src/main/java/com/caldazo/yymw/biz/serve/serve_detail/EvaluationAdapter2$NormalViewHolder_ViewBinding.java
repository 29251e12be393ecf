/*
 * Looks up the avatar, name, content text and image grid of one evaluation row in the row view and
 * stores them in the holder's fields. unbind sets those fields and the stored target to null, and
 * a second unbind call throws IllegalStateException because target is already null.
 */
package com.caldazo.yymw.biz.serve.serve_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldazo.yymw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluationAdapter2$NormalViewHolder_ViewBinding<T extends EvaluationAdapter2.NormalViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluationAdapter2$NormalViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // mRv is the nested image list that EvaluationAdapter2 fills with an ImgAdapter on each bind.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvContent = null;
    target.mRv = null;

    this.target = null;
  }
}
