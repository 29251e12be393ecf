/*
 * Shows serve entries as rows of the item_serve layout and reports row and phone icon taps to one
 * OnServeClickListener. The base adapter asks createViewHolderForView for a holder and onBindItem
 * for each item. Both forward to NormalViewHolder, which fills the views from a ServeBean. The
 * listener is read when a tap happens, so setting it after binding still takes effect.
 */
package com.caldazo.yymw.biz.serve;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.widget.RoundImageView;

import java.util.List;

public class ServeRvAdapter2 extends BaseRecyclerAdapter {

  private OnServeClickListener listener;

  @Override
  public void onBindItem(@NonNull BaseRecyclerViewHolder viewHolder, Object t, int position, @NonNull List payloads) {
    // Items are cast straight to NormalViewHolder and ServeBean, so every item handed to this
    // adapter must be a ServeBean.
    bindNormalViewHolder((NormalViewHolder) viewHolder, (ServeBean) t, position, payloads);
  }

  @NonNull
  @Override
  public BaseRecyclerViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View item, int viewType) {
    return createNormalViewHolder(parent, item, viewType);
  }

  @NonNull
  public NormalViewHolder createNormalViewHolder(@NonNull ViewGroup parent, @Nullable View item, int viewType) {
    return new NormalViewHolder(item);
  }

  @Override
  protected int getItemLayoutRes(int viewType) {
    // Every view type uses the same row layout.
    return R.layout.item_serve;
  }

  public void bindNormalViewHolder(@NonNull NormalViewHolder holder, ServeBean bean, int position, @NonNull List<Object> payloads) {
    holder.bindData(bean);
  }

  class NormalViewHolder extends BaseRecyclerViewHolder<ServeBean> {

    @BindView(R.id.iv_img)
    RoundImageView mIvImg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.ll_good)
    LinearLayout mLlGood;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;

    private ServeBean serve;

    public NormalViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * A null bean leaves the row's views and stored serve as they were from the previous bind.
     */
    public void bindData(ServeBean bean) {
      if (bean != null) {
        serve = bean;
        ImageLoader.displayOtherPlain(mIvImg, bean.getImg());
        mTvTitle.setText(bean.getTitle());
        // For example, an order count of 12 shows as 订单数：12单.
        mTvOrder.setText(String.valueOf("订单数：" + bean.getOrder_num() + "单"));
        // Only the exact string "1" shows the badge; INVISIBLE rather than GONE keeps the badge's
        // space in the row.
        if ("1".equals(bean.getIs_good_merchant())) {
          mLlGood.setVisibility(View.VISIBLE);
        } else {
          mLlGood.setVisibility(View.INVISIBLE);
        }
        //点击事件
        itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (listener != null) {
              listener.onServeClick(v, bean);
            }
          }
        });
      }
    }

    @OnClick(R.id.iv_phone)
    public void onViewClicked(View view) {
      switch (view.getId()) {
        case R.id.iv_phone:
          if (listener != null) {
            listener.onPhoneClick(view, serve.getPhone());
          }
          break;
      }
    }
  }

  public void setOnItemClickListener(OnServeClickListener listener) {
    this.listener = listener;
  }

  public interface OnServeClickListener {
    void onServeClick(View view, ServeBean bean);

    void onPhoneClick(View view, String phone);
  }


}
