/*
 * Shows ServeBean rows inflated from item_serve, each with an image, title, order count,
 * good-merchant badge and phone button. The owner replaces the contents by calling clearItems and
 * then addItems, and each of these redraws the whole list. Taps reach the owner through the
 * OnItemClickListener set on the adapter.
 */
package com.caldazo.yymw.biz.serve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.widget.RoundImageView;

import java.util.ArrayList;

public class ServeRvAdapter extends RecyclerView.Adapter {

     /**
      * Optional; row and phone taps are ignored while it is null.
      */
     private OnItemClickListener onItemClickListener;
    /**
     * The adapter's own list: addItems copies the passed elements in, so it never keeps the
     * caller's list.
     */
    private ArrayList<ServeBean> items = new ArrayList<>();
    private Context context;


    public ServeRvAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to what is already shown; call clearItems first to replace the contents.
     */
    public void addItems(ArrayList<ServeBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_serve, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        // Listeners are set again on every bind and capture this row's bean, so a recycled holder
        // reports the item it currently shows.
        final ServeBean serveBean = items.get(position);
        ImageLoader.displayOtherPlain(normalViewHolder.mIvImg,serveBean.getImg());
        normalViewHolder.mIvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                onItemClickListener.onPhoneClick(view,serveBean.getPhone());
            }
        });
        normalViewHolder.mTvTitle.setText(serveBean.getTitle());
        // For an order_num of 12, the text reads 订单数：12单.
        normalViewHolder.mTvOrder.setText(String.valueOf("订单数："+serveBean.getOrder_num()+"单"));

        // Only the string "1" shows the badge. INVISIBLE rather than GONE keeps the badge's space
        // in the row layout.
        if ("1".equals(serveBean.getIs_good_merchant())) {
            normalViewHolder.mLlGood.setVisibility(View.VISIBLE);
        }else {
            normalViewHolder.mLlGood.setVisibility(View.INVISIBLE);
        }

        normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null)
                onItemClickListener.onItemClick(view,serveBean);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }



     /**
      * Its fields are filled by ButterKnife.bind in the constructor, which the matching binding
      * class handles.
      */
     class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        RoundImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_good)
        LinearLayout mLlGood;
        @BindView(R.id.tv_order)
        TextView mTvOrder;
        @BindView(R.id.iv_phone)
        ImageView mIvPhone;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {

        void onItemClick(View view,ServeBean item);

        void onPhoneClick(View view, String phone);
    }
}
