/*
 * Final success handler of the two-step list load: it carries the furniture list captured when the
 * requirement request was subscribed, hides the progress, and hands both lists to the view's
 * showList, furniture first and the emitted requirements second.
 */
package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

final class RequiresSuccessConsumer implements Consumer {
  private final PublishPresenter presenter;
  private final ArrayList list;

  private RequiresSuccessConsumer(PublishPresenter presenter, ArrayList list) {
    this.presenter = presenter;
    this.list = list;
  }

  public static Consumer create(PublishPresenter presenter, ArrayList list) {
    return new RequiresSuccessConsumer(presenter, list);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideProgress();
    presenter.view.showList(this.list, (ArrayList) o);
  }
}
