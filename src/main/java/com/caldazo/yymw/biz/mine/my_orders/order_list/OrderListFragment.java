/*
 * Paged list of orders for one category id passed in through newInstance's arguments. Pages are
 * requested from OrderListPresenter with that id. Tapping cancel on a row stores that order and
 * shows a confirmation prompt; confirming starts the cancel request behind a progress indicator,
 * and onCancelSuccess removes the stored order from the adapter. An event named upFinishOrder
 * reloads page 1, only when the category id is "3".
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.caldazo.yymw.base.BaseListFragment;
import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.common.DataAdapter;
import com.caldazo.yymw.utils.EventMessage;

public class OrderListFragment extends BaseListFragment<OrderListContract.Presenter, OrderBean> implements OrderListContract.View2 {
    /**
     * Created with the fragment and returned by createAdapter, so the base list and the cancel
     * handling share this instance.
     */
    private final OrderListAdapter adapter = new OrderListAdapter();

    private String cateId;

    /**
     * Android recreates fragments through an empty constructor, which is why cateId travels in the
     * arguments.
     */
    public OrderListFragment() {
    }

    public static OrderListFragment newInstance(String cateId) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("cateId", cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments, and that null is then sent with every page
            // request.
            cateId = getArguments().getString("cateId");
        }
    }

    @NonNull
    @Override
    protected OrderListContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemChildClick(View view) {

            }

            @Override
            public void onCancelClick(View view, OrderBean bean, int position, int indexOfCategory) {
                // Kept in a field because the dialog's answer arrives later, in onDialogConfirmed.
                selectedOrder = bean;
                showPromptDialog("您确定要取消订单吗？");
            }
        });
    }

    /**
     * The cast holds only while newPresenter returns an OrderListPresenter.
     */
    @Override
    public void requestPage(int pageIndex) {
        ((OrderListPresenter) presenter).loadOrders(cateId, pageIndex);
    }

    @Override
    protected DataAdapter<OrderBean> createAdapter() {
        return adapter;
    }

    /**
     * The order whose cancel prompt was last shown; onDialogConfirmed and onCancelSuccess both
     * read it.
     */
    private OrderBean selectedOrder;

    @Override
    public void onCancelSuccess() {
        // Closes the progress opened in onDialogConfirmed.
        hideProgress();
        adapter.removeOrder(selectedOrder);
        showMessage("取消订单成功");
    }

    @Override
    protected void onDialogConfirmed() {
        if (selectedOrder != null) {
            showProgressMessage(null);
            ((OrderListPresenter) presenter).cancelOrder(selectedOrder.getId());
        }
    }

    @NonNull
    protected OrderListContract.Presenter newPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        // TextUtils.equals accepts a null cateId without throwing; other categories ignore the
        // event.
        if (TextUtils.equals(cateId, "3") && message.isNameEqual("upFinishOrder")) {
            ((OrderListPresenter) presenter).loadOrders(cateId, 1);
        }
    }
}
