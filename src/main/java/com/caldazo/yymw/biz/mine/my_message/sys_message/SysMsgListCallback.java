package com.caldazo.yymw.biz.mine.my_message.sys_message;

import com.caldazo.yymw.bean.SysMsgBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.ArrayList;

class SysMsgListCallback extends BasePresenter<SysMsgContract.View2>.PageCallback<ArrayList<SysMsgBean>> {
    final SysMsgPresenter presenter;

    SysMsgListCallback(SysMsgPresenter p, int i) {
        p.super(i);
        this.presenter = p;
    }

    @Override
    protected void onMorePage(ArrayList<SysMsgBean> o, int i, boolean b) {
        onMore(o, i, b);
    }

    @Override
    protected void onFirstPage(ArrayList<SysMsgBean> o, int i, boolean b) {
        onSuccess2(o, i, b);
    }

    protected void onSuccess2(ArrayList<SysMsgBean> o, int i, boolean b) {
        presenter.view.appendList(o, i, b);
    }

    protected void onMore(ArrayList<SysMsgBean> o, int i, boolean b) {
        presenter.view.refreshList(o, i, b);
    }
}
