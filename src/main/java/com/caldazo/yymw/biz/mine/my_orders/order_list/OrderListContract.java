/*
 * Order list contract: a paged OrderBean view told when cancel succeeds, and an index-callback
 * presenter.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.mvp.view.ViewContracts;

class OrderListContract {
    interface View2 extends ViewContracts.PagedView<OrderBean> {
        void onCancelSuccess();

    }

    interface Presenter extends ViewContracts.IndexCallback {
    }
}
