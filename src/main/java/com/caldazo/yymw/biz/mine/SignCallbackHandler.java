package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.mvp.BasePresenter;

/**
 * Inner class of BasePresenter, so every instance must be bound to an enclosing MinePresenter.
 */
class SignCallbackHandler extends BasePresenter<MineContract.MineView>.SimpleCallback<SignBean> {
    final MinePresenter presenter;


    SignCallbackHandler(MinePresenter presenter) {
        // This qualified super call ties the inner callback to the given presenter.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(SignBean data, String message, int code, int errorCode, boolean isError) {
        showSign(data, message, code, errorCode, isError);
    }

    protected void showSign(SignBean data, String message, int code, int errorCode, boolean isError) {
        presenter.view.showSignResult(data);
    }
}
