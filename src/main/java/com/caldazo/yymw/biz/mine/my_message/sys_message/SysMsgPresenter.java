/*
 * Drives both message screens. onSelected loads one page of system notifications and routes it to
 * the view through the list callback. markMessageRead sends a read request for one message, and
 * the callback that receives the reply leaves the view unchanged on success.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;
import com.caldazo.yymw.net.ModelService;

public class SysMsgPresenter extends BasePresenter<SysMsgContract.View2> implements SysMsgContract.Presenter {
    public SysMsgPresenter(@NonNull SysMsgContract.View2 v) {
        super(v);
    }

    @Override
    public void onSelected(int index) {
        requestList(SystemNotifyCallback.of(index))
                .subscribe(new SysMsgListCallback(this, index));
    }

    public void markMessageRead(String id) {
        ModelService.getEntity(ReadMessageCallback.of(id), Object.class)
                .subscribe(new SysMsgCallback(this));
    }
}
