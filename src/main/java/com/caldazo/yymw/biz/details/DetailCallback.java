/*
 * Takes the room detail response for HouseDetailPresenter. On success it hands the HouseDetailBean
 * to the view's showEntity. On failure it runs the inherited error handling and then tells the
 * view to show its error state.
 */
package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;

/**
 * 房屋详情回调
 */

class DetailCallback extends BasePresenter<HouseDetailContract.DetailView>.SimpleCallback<HouseDetailBean> {
    final HouseDetailPresenter presenter;

    DetailCallback(HouseDetailPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(HouseDetailBean data, String message, int status, int totalPage, boolean hasNext) {
        showDetail(data, message, status, totalPage, hasNext);
    }

    protected void showDetail(HouseDetailBean data, String message, int status, int totalPage, boolean hasNext) {
        presenter.view.showEntity(data);
    }

    @Override
    protected void onError(String message, int code) {
        // The base handling runs first, and only then does the view switch to its error state.
        super.onError(message, code);
        presenter.view.showError();
    }
}
