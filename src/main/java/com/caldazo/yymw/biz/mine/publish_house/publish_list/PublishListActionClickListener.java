/*
 * Click listener that holds one PublishListAdapter and forwards every click, with the clicked
 * view, to the static PublishListAdapter.actionClicked; the create factory is the only way to
 * build one.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import android.view.View;

final class PublishListActionClickListener implements View.OnClickListener {
  private final PublishListAdapter adapter;

  private PublishListActionClickListener(PublishListAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(PublishListAdapter adapter) {
    return new PublishListActionClickListener(adapter);
  }

  @Override
  public void onClick(android.view.View view) {
    PublishListAdapter.actionClicked(adapter, view);
  }
}
