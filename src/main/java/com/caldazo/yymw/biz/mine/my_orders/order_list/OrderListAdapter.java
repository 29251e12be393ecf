/*
 * Recycler adapter for order rows: every item uses the item_order layout, is cast to OrderBean and
 * is bound by NormalViewHolder. The holder shows type, status and time, and shows or hides the
 * cancel and contact buttons for each order. It routes taps: cancel goes to the adapter's
 * OnItemClickListener, contact dials the order's housekeeper phone, and any other tap reports a
 * generic item click. removeOrder drops an order from the data and animates only that row away.
 */
package com.caldazo.yymw.biz.mine.my_orders.order_list;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.OrderBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.utils.PhoneDialer;

import java.util.List;

class OrderListAdapter extends BaseRecyclerAdapter {
    /**
     * Read when each holder is created, so a listener set later reaches only holders created after
     * that.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemChildClick(View view);

        /**
         * NormalViewHolder passes 0 for indexOfCategory.
         */
        void onCancelClick(View view, OrderBean bean, int position, int indexOfCategory);
    }

    @Override
    public void onBindItem(@NonNull BaseRecyclerViewHolder holder, Object item, int position, @NonNull List payloads) {
        // A non-null item that is not an OrderBean throws ClassCastException here.
        bindNormalViewHolder((NormalViewHolder) holder, (OrderBean) item, position, payloads);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View convertView, int viewType) {
        return createNormalViewHolder(parent,convertView,viewType);
    }

    @NonNull
    public NormalViewHolder createNormalViewHolder(@NonNull ViewGroup parent, @Nullable View convertView, int viewType) {
        // parent and viewType are unused; the holder wraps convertView and keeps the listener
        // current at this moment.
        return new NormalViewHolder(convertView,itemClickListener);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_order;
    }

    /**
     * Rebinds the whole row from item; position and payloads are ignored, so a partial-change
     * notify still redraws every field.
     */
    public void bindNormalViewHolder(@NonNull NormalViewHolder holder, OrderBean item, int position, @NonNull List<Object> payloads) {
        holder.bindData(item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * When removeItem returns -1 the order is not in the list and nothing is signalled.
     */
    void removeOrder(OrderBean selectedOrder) {
        // removeItem gives the row's former position, which notifyItemRemoved needs to animate
        // just that row.
        final int index = removeItem(selectedOrder);
        if(index!=-1) {
            notifyItemRemoved(index);
        }
    }

    static class NormalViewHolder extends BaseRecyclerViewHolder<OrderBean> implements View.OnClickListener {

        private OnItemClickListener listener;

        @BindView(R.id.tv_type)
        TextView mTvType;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_cancel)
        TextView mTvCancel;
        @BindView(R.id.tv_contact)
        TextView mTvContact;

        public NormalViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;

            ButterKnife.bind(this,itemView);
            // The row and both buttons share this one listener, and onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            mTvCancel.setOnClickListener(this);
            mTvContact.setOnClickListener(this);
        }

        public void bindData(OrderBean bean) {
            // With a null bean the views keep whatever they showed before.
            if(bean!=null) {
                mTvType.setText(bean.getCateStr());
                mTvStatus.setText(bean.getStatusStr());
                mTvTime.setText(bean.getBtStr());

                // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
                mTvCancel.setVisibility(bean.showCancelButton()?View.VISIBLE:View.GONE);
                mTvContact.setVisibility(bean.showContractsButton()?View.VISIBLE:View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // data and position come from BaseRecyclerViewHolder. With no listener or no bound
            // data, every tap is ignored, including contact.
            if(listener==null||data==null) return;
            switch (view.getId()) {
                case R.id.tv_cancel:
                    listener.onCancelClick(view,data,position,0);
                    break;
                case R.id.tv_contact:
                    // Dialing is handled here and the listener is not told.
                    PhoneDialer.dialPhone(view.getContext(),data.getHousekeeper_phone());
                    break;
                default:
                    // Reached for taps on the row itself, whose id matches neither button.
                    listener.onItemChildClick(view);
                    break;
            }
        }
    }
}
