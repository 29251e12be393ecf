/*
 * Error handler for the publishRoom request: it hides the progress shown when publishing began,
 * then hands the Throwable to ErrorHandler together with the presenter's view for reporting.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.tool.error.ErrorHandler;

final class PublishErrorConsumer implements Consumer {
  private final PublishPresenter presenter;

  private PublishErrorConsumer(PublishPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishPresenter presenter) {
    return new PublishErrorConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideProgress();
    ErrorHandler.handle((Throwable) o, presenter.view);
  }
}
