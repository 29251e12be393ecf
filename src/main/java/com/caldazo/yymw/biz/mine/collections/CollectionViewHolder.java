/*
 * Adapts the shared CommonViewHolder to the collection list: it builds one per row with true and
 * the click listener, then forwards binding and select mode to it.
 */
package com.caldazo.yymw.biz.mine.collections;

import android.view.View;

import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;

class CollectionViewHolder extends BaseRecyclerViewHolder<CollectBean> {

  private CommonViewHolder itemHolder;

  CollectionViewHolder(View itemView, CommonViewHolder.ItemListener listener) {
    super(itemView);
    itemHolder = new CommonViewHolder(itemView, true, listener);
  }

  public void bind(CollectBean indexBean) {
    itemHolder.bindData(indexBean);
  }

  public void setCheckMode(boolean manageMode) {
    itemHolder.setSelectMode(manageMode);
  }
}
