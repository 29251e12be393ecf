/*
 * Takes the collect call's result for HouseDetailPresenter and passes the CollectOptBean straight
 * to the presenter's view. Errors go to the inherited SimpleCallback handling, because onError is
 * not overridden.
 */
package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.mvp.BasePresenter;

/**
 * 收藏(取消收藏)回调
 */
class CollectCallback extends BasePresenter<HouseDetailContract.DetailView>.SimpleCallback<CollectOptBean> {
    final HouseDetailPresenter presenter;

    CollectCallback(HouseDetailPresenter presenter) {
        // SimpleCallback is an inner class of BasePresenter, so this qualified super call binds it
        // to the presenter instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(CollectOptBean data, String message, int status, int totalPage, boolean hasNext) {
        showCollect(data, message, status, totalPage, hasNext);
    }

    protected void showCollect(CollectOptBean data, String message, int status, int totalPage, boolean hasNext) {
        presenter.view.showCollectResult(data);
    }


}
