/*
 * Error handler for the second step of the list load, the requirement request: it hides the
 * progress opened by loadFurniture and reports the Throwable through ErrorHandler with the
 * presenter's view.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.tool.error.ErrorHandler;

final class RequiresErrorConsumer implements Consumer {
  private final PublishPresenter presenter;

  private RequiresErrorConsumer(PublishPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishPresenter presenter) {
    return new RequiresErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideProgress();
    ErrorHandler.handle((Throwable) o, presenter.view);
  }
}
