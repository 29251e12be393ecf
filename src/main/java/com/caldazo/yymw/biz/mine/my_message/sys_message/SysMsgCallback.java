/*
 * Receives the reply to a mark-as-read request. Its success handler does nothing, because the row
 * was already shown as read when it was tapped.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import com.caldazo.yymw.mvp.BasePresenter;

class SysMsgCallback extends BasePresenter<SysMsgContract.View2>.SimpleCallback<Object> {
    final SysMsgPresenter presenter;

    SysMsgCallback(SysMsgPresenter p) {
        p.super();
        this.presenter = p;
    }

    @Override
    protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {

    }
}
