/*
 * Presenter for the order screen with no behavior of its own; it only hands the view to
 * BasePresenter.
 */
package com.caldazo.yymw.biz.mine.my_orders;

import android.support.annotation.NonNull;

import com.caldazo.yymw.mvp.BasePresenter;

class OrderPresenter extends BasePresenter<OrderContract.View2> implements OrderContract.Presenter {

    OrderPresenter(@NonNull OrderContract.View2 view) {
        super(view);
    }

}
