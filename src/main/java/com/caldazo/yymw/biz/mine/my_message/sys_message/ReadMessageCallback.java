/*
 * Describes the mark-as-read request. ModelService calls getApi with its Api, and this callback
 * supplies the session token, read at that moment, and the captured message id.
 */
package com.caldazo.yymw.biz.mine.my_message.sys_message;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class ReadMessageCallback implements ModelService.MethodCallback {
    private final String messageId;

    private ReadMessageCallback(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public Observable getApi(Api api) {
        return api.readMessage(UserSession.getToken(), messageId);
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static ModelService.MethodCallback of(String notifyId) {
        return new ReadMessageCallback(notifyId);
    }
}
