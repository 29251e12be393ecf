/*
 * Shows house listings in a RecyclerView built on BaseRecyclerAdapter, with every row using the
 * item_house_common layout. Each ViewHolder wraps a CommonViewHolder that renders a HouseBean.
 * onBindItem casts the row's data to HouseBean and passes it on through bindHouseHolder. The item
 * listener reaches two places: CommonViewHolder gets it when the holder is built, and the row's
 * own click handler reads it at click time.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;

import java.util.List;

public class SearchRvAdapter extends BaseRecyclerAdapter {
    @Override
    public void onBindItem(@NonNull BaseRecyclerViewHolder holder, Object data, int position, @NonNull List payloads) {
        // Any data object other than a HouseBean fails this cast with a ClassCastException.
        HouseBean bean = (HouseBean) data;
        ViewHolder vHolder = (ViewHolder) holder;
        bindHouseHolder(vHolder, bean, position, payloads);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View view, int viewType) {
        ViewHolder viewHolder = newViewHolder(parent, view, viewType);
        return viewHolder;
    }

    @NonNull
    public ViewHolder newViewHolder(@NonNull ViewGroup parent, @Nullable View view, int viewType) {
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return R.layout.item_house_common;
    }


    public void bindHouseHolder(@NonNull final ViewHolder holder, final HouseBean houseBean, int position, @NonNull List<Object> payloads) {
        holder.bindHouse(houseBean);
    }


    class ViewHolder extends BaseRecyclerViewHolder<HouseBean> implements View.OnClickListener {
        private CommonViewHolder commonHolder;

        ViewHolder(View view) {
            super(view);
            // CommonViewHolder receives the listener value held at this moment, so
            // setOnItemClickListener must be called before holders are created for the listener to
            // reach it; a later call only changes the field read in onClick.
            commonHolder = new CommonViewHolder(view, true, onItemClickListener);
            view.setOnClickListener(this);
        }

        public void bindHouse(HouseBean bean) {
            commonHolder.bindData(bean);
        }

        @Override
        public void onClick(View v) {
            // data is cast to BaseCommonBean for the listener, and a row with no data yet ignores
            // the tap.
            if (onItemClickListener != null&& data != null) {
                onItemClickListener.onItemClick(v, (BaseCommonBean) data);
            }
        }
    }

    private CommonViewHolder.ItemListener onItemClickListener;

    public void setOnItemClickListener(CommonViewHolder.ItemListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
