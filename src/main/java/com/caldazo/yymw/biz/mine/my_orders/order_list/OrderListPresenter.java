/*
 * Loads pages of orders and cancels orders for the order list view. Each method builds a
 * ModelService.MethodCallback that describes the request. It passes that callback to
 * BasePresenter's requestList or requestEntity and subscribes a callback that forwards the outcome
 * to view.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.mvp.BasePresenter;

import java.util.ArrayList;

class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements OrderListContract.Presenter {
    OrderListPresenter(@NonNull OrderListContract.View2 view) {
        super(view);
    }

    @Override
    public void onSelected(int position) {

    }


    public void loadOrders(String cateId, final int page) {
        // The same page number goes into the request and into PageCallback.
        requestList(RepairOrderCallback.create(page, cateId))
                .subscribe(new PageCallback<ArrayList<OrderBean>>(page) {
                    @Override
                    protected void onFirstPage(ArrayList<OrderBean> list, int page, boolean hasMore) {
                        view.appendList(list, page, hasMore);
                    }

                    @Override
                    protected void onMorePage(ArrayList<OrderBean> list, int page, boolean hasMore) {
                        view.refreshList(list, page, hasMore);
                    }
                });
    }

    public void cancelOrder(String orderId) {
        // Only success is handled here; the response body is read as a plain Object and not used.
        requestEntity(CancelOrderCallback.create(orderId), Object.class)
                .subscribe(new SimpleCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data, String message, int status, int totalPage, boolean hasNext) {
                        view.onCancelSuccess();
                    }
                });
    }

}
