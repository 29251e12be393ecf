/*
 * Lists the user's collected items and tracks which are checked for deletion through the check
 * flag on each CollectBean. A mode change clears every check and redraws all rows. Each bind tells
 * the listener, so the activity can update its check-all box.
 */
package com.caldazo.yymw.biz.mine.collections;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CollectBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;

import java.util.List;

class CollectionAdapter extends BaseRecyclerAdapter<CollectBean, CollectionViewHolder> {

  private CommonViewHolder.ItemListener listener;
  private boolean manageMode;

  @Override protected int getItemLayoutRes(int viewType) {
    return R.layout.item_house_common;
  }

  public void setOnItemClickListener(CommonViewHolder.ItemListener listener) {
    this.listener = listener;
  }

  @NonNull @Override public CollectionViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View view, int viewType) {
    return new CollectionViewHolder(view, listener);
  }

  @Override public void onBindItem(@NonNull CollectionViewHolder holder, CollectBean bean, int position, @NonNull List<Object> payloads) {
    if (listener != null) {
      listener.onCheckChanged();
    }
    holder.setCheckMode(manageMode);
    holder.bind(bean);
  }

  public void selectAll(boolean isAll) {
    // Checks live on the beans themselves, so they survive rebinding of recycled rows.
    if (items != null) {
      for (CollectBean item : items) {
        item.setCheck(isAll);
      }
    }
    notifyDataSetChanged();
  }

  public void setManageMode(boolean manageMode) {
    this.manageMode = manageMode;
    // Entering or leaving manage mode always starts from an empty selection.
    clearChecks();
    notifyDataSetChanged();
  }

  public int clearChecks() {
    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        items.get(i).setCheck(false);
      }
    }
    return 0;
  }

  public int getCheckedCount() {
    int count = 0;
    for (CollectBean item : this.items) {
      if (item.isCheck()) {
        count++;
      }
    }
    return count;
  }

  // Comma-separated collect ids of the checked items
  public String getCheckedIds() {
    StringBuilder ids = new StringBuilder();
    for (CollectBean item : this.items) {
      if (item.isCheck()) {
        ids.append(item.getCollect_id()).append(",");
      }
    }
    // Each checked id is followed by a comma, and the last comma is cut off, so ids 7 and 9 give
    // "7,9". The activity calls this only after getCheckedCount was non-zero.
    return ids.substring(0, ids.length() - 1);
  }
}
