/*
 * Delivers pages of system messages from a list request to the presenter's view. The base
 * PageCallback decides whether a reply is the first page or a later one, and the two hooks hand it
 * to appendList or refreshList respectively.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.ArrayList;

class SysMsgListCallback extends BasePresenter<SysMsgContract.View2>.PageCallback<ArrayList<SysMsgBean>> {
    final SysMsgPresenter presenter;

    SysMsgListCallback(SysMsgPresenter presenter, int page) {
        // The qualified super call makes this callback an inner instance of the given presenter,
        // which is the enclosing object the base class works against.
        presenter.super(page);
        this.presenter = presenter;
    }

    @Override
    protected void onMorePage(ArrayList<SysMsgBean> data, int totalPage, boolean hasNext) {
        showMorePage(data, totalPage, hasNext);
    }

    @Override
    protected void onFirstPage(ArrayList<SysMsgBean> data, int totalPage, boolean hasNext) {
        showFirstPage(data, totalPage, hasNext);
    }

    protected void showFirstPage(ArrayList<SysMsgBean> data, int totalPage, boolean hasNext) {
        presenter.view.appendList(data, totalPage, hasNext);
    }

    protected void showMorePage(ArrayList<SysMsgBean> data, int totalPage, boolean hasNext) {
        presenter.view.refreshList(data, totalPage, hasNext);
    }
}
