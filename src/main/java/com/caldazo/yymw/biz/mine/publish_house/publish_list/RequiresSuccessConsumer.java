package com.caldazo.yymw.biz.mine.publish_house.publish_list;

import java.util.ArrayList;

import b.a.d.e;

/**
 * Last step of loadFurniture. list holds the earlier furniture result; the view gets furniture
 * first, then requirements, and loading ends here.
 */
final class RequiresSuccessConsumer implements e {
  private final PublishPresenter presenter;
  private final ArrayList list;

  private RequiresSuccessConsumer(PublishPresenter presenter, ArrayList list) {
    this.presenter = presenter;
    this.list = list;
  }

  public static e create(PublishPresenter presenter, ArrayList list) {
    return new RequiresSuccessConsumer(presenter, list);
  }

  @Override
  public void accept(Object o) {
    presenter.view.hideLoading();
    presenter.view.showSelections(this.list, (ArrayList) o);
  }
}
