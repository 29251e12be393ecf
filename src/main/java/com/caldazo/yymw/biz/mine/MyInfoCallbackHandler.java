/*
 * Receives the result of the my-info request started by MinePresenter.loadMyInfo and hands only
 * the MyInfoBean to the presenter's view, dropping the message, status and paging values.
 */
package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.bean.MyInfoBean;
import com.caldazo.yymw.mvp.BasePresenter;

class MyInfoCallbackHandler extends BasePresenter<MineContract.MineView>.SimpleCallback<MyInfoBean> {
    final MinePresenter presenter;


    MyInfoCallbackHandler(MinePresenter presenter) {
        // SimpleCallback is an inner class of BasePresenter, so the presenter must be given as its
        // enclosing instance here.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    protected void onSuccess(MyInfoBean data, String message, int status, int totalPage, boolean hasNext) {
        showMyInfo(data, message, status, totalPage, hasNext);
    }

    protected void showMyInfo(MyInfoBean data, String message, int status, int totalPage, boolean hasNext) {
        presenter.view.showMyInfo(data);
    }
}
