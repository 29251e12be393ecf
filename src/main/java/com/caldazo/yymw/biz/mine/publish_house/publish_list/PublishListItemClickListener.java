/*
 * Click listener bound to one PublishListAdapter that passes each click and its view to the static
 * PublishListAdapter.itemClicked; instances come only from create.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.view.View;

final class PublishListItemClickListener implements View.OnClickListener {
  private final PublishListAdapter adapter;

  private PublishListItemClickListener(PublishListAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(PublishListAdapter adapter) {
    return new PublishListItemClickListener(adapter);
  }

  @Override
  public void onClick(android.view.View view) {
    PublishListAdapter.itemClicked(adapter, view);
  }
}
