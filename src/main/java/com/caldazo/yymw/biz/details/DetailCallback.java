package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.mvp.BasePresenter;

/**
 * 房屋详情回调
 */

class DetailCallback extends BasePresenter<HouseDetailContract.DetailView>.SimpleCallback<HouseDetailBean> {
    final HouseDetailPresenter presenter;

    /**
     * This is an inner class of BasePresenter, so presenter.super() must bind it to the presenter
     * as its outer instance.
     */
    DetailCallback(HouseDetailPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(HouseDetailBean code, String msg, int result, int s, boolean success) {
        showDetail(code, msg, result, s, success);
    }

    protected void showDetail(HouseDetailBean data, String msg, int code, int status, boolean success) {
        presenter.view.showEntity(data);
    }

    @Override
    protected void onError(String eType, int code) {
        // The base error handling runs first, then the view switches to its error state.
        super.onError(eType, code);
        presenter.view.showError();
    }
}
