/*
 * A presenter that only passes its view to BasePresenter and adds no behaviour or state of its
 * own.
 */
package com.caldazo.yymw.biz.mine.house_auth.params;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class HouseAuthParamsPresenter extends BasePresenter<HouseAuthParamsContract.View2> implements HouseAuthParamsContract.Presenter {

  /**
   * The view must be non-null, and BasePresenter receives it unchanged.
   */
  HouseAuthParamsPresenter(@NonNull HouseAuthParamsContract.View2 view) {
    super(view);
  }
}
