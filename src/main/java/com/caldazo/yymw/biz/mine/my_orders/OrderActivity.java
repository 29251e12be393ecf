/*
 * Entry screen for orders: it inflates the orders layout, sets the toolbar title and sends taps on
 * two rows to other activities. createPresenter delegates to newPresenter for the presenter, and
 * the @OnClick handler is wired by the generated OrderActivity_ViewBinding.
 */
package com.caldazo.yymw.biz.mine.my_orders;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.biz.mine.my_orders.serve_order.ServeOrderActivity;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.NoOpenActivity;

public class OrderActivity extends MvpActivity implements OrderContract.View2 {

    @NonNull
    @Override
    protected OrderContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.orders);
    }

    @NonNull
    protected OrderContract.Presenter newPresenter() {
        return new OrderPresenter(this);
    }

    @OnClick({R.id.ll_serve_order, R.id.ll_rent})
    public void onViewClicked(View view) {
        // A view id other than the two listed falls through and nothing opens.
        switch (view.getId()) {
            case R.id.ll_serve_order:
                openActivity(ServeOrderActivity.class,false);
                break;
            case R.id.ll_rent:
                openActivity(NoOpenActivity.class,false);
                break;
        }
    }
}
