/*
 * Describes one page of the repair-order list request: create captures the page number and
 * category id, and getApi builds api.myRepairOrder with the session token read at that moment.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import io.reactivex.Observable;

import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.net.Api;
import com.caldazo.yymw.net.ModelService;

final class RepairOrderCallback implements ModelService.MethodCallback {
    private final int page;
    private final String cateId;

    private RepairOrderCallback(int page, String cateId) {
        this.page = page;
        this.cateId = cateId;
    }

    public static ModelService.MethodCallback create(int page, String cateId) {
        return new RepairOrderCallback(page, cateId);
    }


    @Override
    public Observable getApi(Api api) {
        // The second argument is always null.
        return api.myRepairOrder(UserSession.getToken(), null, page, cateId);
    }
}
