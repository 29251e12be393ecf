package com.caldazo.yymw.biz.details;

import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.mvp.BasePresenter;

/**
 * 收藏(取消收藏)回调
 */
class CollectCallback extends BasePresenter<HouseDetailContract.DetailView>.SimpleCallback<CollectOptBean> {
    final HouseDetailPresenter presenter;

    CollectCallback(HouseDetailPresenter presenter) {
        // This is an inner class of BasePresenter, so presenter.super() binds it to the presenter
        // as its outer instance.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(CollectOptBean code, String msg, int result, int s, boolean success) {
        showCollect(code, msg, result, s, success);
    }

    protected void showCollect(CollectOptBean data, String msg, int code, int status, boolean success) {
        presenter.view.showCollectResult(data);
    }


}
