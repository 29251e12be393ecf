/*
 * Receives the outcome of the sign request. On success the SignBean goes to the view's
 * showSignResult; on failure the base SimpleCallback handling runs first and then the message is
 * shown through showMessage2.
 */
package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.bean.SignBean;
import com.caldazo.yymw.mvp.BasePresenter;

class SignCallbackHandler extends BasePresenter<MineContract.MineView>.SimpleCallback<SignBean> {
    final MinePresenter presenter;


    SignCallbackHandler(MinePresenter presenter) {
        // This qualified super call makes the presenter the enclosing BasePresenter instance that
        // the inner SimpleCallback needs.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(SignBean data, String message, int status, int totalPage, boolean hasNext) {
        showSign(data, message, status, totalPage, hasNext);
    }

    @Override
    protected void onError(String message, int code) {
        super.onError(message, code);
        // MineView is no LoadingView, so the refusal (e.g. signed already today) is told here.
        if (presenter.view != null) {
            presenter.view.showMessage2(message);
        }
    }

    protected void showSign(SignBean data, String message, int status, int totalPage, boolean hasNext) {
        presenter.view.showSignResult(data);
    }
}
