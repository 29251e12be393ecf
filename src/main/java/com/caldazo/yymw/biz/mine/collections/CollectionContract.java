/*
 * Declares a paged list view with a delete-success callback and a presenter that takes page
 * selections.
 */
package com.caldazo.yymw.biz.mine.collections;

import com.caldazo.yymw.mvp.view.ViewContracts;

public interface CollectionContract {
  interface View2<T> extends ViewContracts.PagedView<T> {
    void onDeleteSuccess();
  }

  interface Presenter extends ViewContracts.IndexCallback {

  }

}
