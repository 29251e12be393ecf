/*
 * Error handler for the furniture list request started by PublishPresenter.loadFurniture: it
 * closes the progress dialog that request opened, then passes the Throwable and the presenter's
 * view to ErrorHandler.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.tool.error.ErrorHandler;

final class FurnitureErrorConsumer implements Consumer {
  private final PublishPresenter presenter;

  private FurnitureErrorConsumer(PublishPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishPresenter presenter) {
    return new FurnitureErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideProgress();
    ErrorHandler.handle((Throwable) o, presenter.view);
  }
}
