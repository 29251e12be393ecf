/*
 * Stateless singleton request for the unread-message count. The session token is read on each
 * getApi call, so each request uses the current login rather than one captured when the class
 * loaded.
 */
package com.caldazo.yymw.manager;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class UnreadMethodCallback implements ModelService.MethodCallback {
    private static final UnreadMethodCallback INSTANCE = new UnreadMethodCallback();

    private UnreadMethodCallback() {
    }

    public static ModelService.MethodCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable getApi(Api api) {
        return api.unReadMsg(UserSession.getToken());
    }

}
