/*
 * Describes a cancel-order request for ModelService: create captures an order id, and getApi later
 * turns it into the api.cancelRepair call with the session token.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class CancelOrderCallback implements ModelService.MethodCallback {
    private final String orderId;

    private CancelOrderCallback(String orderId) {
        this.orderId = orderId;
    }

    public static ModelService.MethodCallback create(String orderId) {
        return new CancelOrderCallback(orderId);
    }


    @Override
    public Observable getApi(Api api) {
        // The token is read when getApi runs, not when create was called.
        return api.cancelRepair(UserSession.getToken(), orderId);
    }
}
