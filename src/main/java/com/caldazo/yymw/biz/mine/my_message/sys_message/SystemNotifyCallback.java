package com.caldazo.yymw.biz.mine.my_message.sys_message;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class SystemNotifyCallback implements ModelService.MethodCallback {
    private final int notifyId;

    private SystemNotifyCallback(int notifyId) {
        this.notifyId = notifyId;
    }

    @Override
    public Observable getApi(Api api) {
        // The token is read each time the request is built, not at creation; the last argument is
        // always null.
        return api.systemNotify(UserSession.getToken(), notifyId, null);
    }

    public static ModelService.MethodCallback of(int notifyId) {
        return new SystemNotifyCallback(notifyId);
    }
}
