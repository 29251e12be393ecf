/*
 * Describes the system-notification list request for one page. ModelService calls getApi with its
 * Api, which receives the session token and the stored page number.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class SystemNotifyCallback implements ModelService.MethodCallback {
    private final int page;

    private SystemNotifyCallback(int page) {
        this.page = page;
    }

    @Override
    public Observable getApi(Api api) {
        // The token is read each time getApi runs, not when the callback is created.
        return api.systemNotify(UserSession.getToken(), page, null);
    }

    public static ModelService.MethodCallback of(int page) {
        return new SystemNotifyCallback(page);
    }
}
