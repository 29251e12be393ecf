/*
 * Success handler for the furniture request: it leaves the view alone and passes the emitted list
 * to PublishPresenter.onFurnitureLoaded, which starts the requirement request, so progress stays
 * visible.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

final class RequiresLoadConsumer implements Consumer {
  private final PublishPresenter presenter;

  private RequiresLoadConsumer(PublishPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishPresenter presenter) {
    return new RequiresLoadConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    PublishPresenter.onFurnitureLoaded(presenter, (ArrayList) o);
  }
}
