/*
 * Pairs a view type that combines progress and toast display with an empty presenter type.
 */
package com.caldazo.yymw.biz.mine.house_auth.params;

import com.caldazo.yymw.mvp.view.ProgressView;
import com.caldazo.yymw.mvp.view.ToastView;

interface HouseAuthParamsContract {

  interface View2 extends ProgressView, ToastView {

  }

  interface Presenter {
  }

}
