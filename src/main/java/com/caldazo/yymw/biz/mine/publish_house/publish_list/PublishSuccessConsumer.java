/*
 * Success handler for publishRoom: it closes the progress dialog first, then casts the emitted
 * item to PublishBean and gives it to the view's onPublishSuccess.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import io.reactivex.functions.Consumer;

import com.caldazo.yymw.bean.PublishBean;

final class PublishSuccessConsumer implements Consumer {
  private final PublishPresenter presenter;

  private PublishSuccessConsumer(PublishPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PublishPresenter presenter) {
    return new PublishSuccessConsumer(presenter);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideProgress();
    presenter.view.onPublishSuccess((PublishBean) o);
  }
}
