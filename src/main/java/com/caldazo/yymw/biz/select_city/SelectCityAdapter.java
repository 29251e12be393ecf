/*
 * Lists city groups: each CityBean2 row shows its name as a header and its sub-cities in a nested
 * four-column grid driven by SelectCityListAdapter. A tap on a sub-city travels from the inner
 * adapter to the row holder, and then to the OnCityClickListener the adapter held when that holder
 * was created.
 */
package com.caldazo.yymw.biz.select_city;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.common.BaseRecyclerAdapter;
import com.caldazo.yymw.common.BaseRecyclerViewHolder;
import com.caldazo.yymw.recycler.GrideItemDecoration;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.widget.CustomGridLayoutManager;

import java.util.List;

class SelectCityAdapter extends BaseRecyclerAdapter {

    @Override
    public void onBindItem(@NonNull BaseRecyclerViewHolder holder, Object o, int position, @NonNull List list) {
        bindCity((NormalViewHolder) holder, (CityBean2) o, position, list);
    }

    @Override
    @NonNull
    public BaseRecyclerViewHolder createViewHolderForView(@NonNull ViewGroup parent, @Nullable View itemView, int viewType) {
        return createNormalHolder(parent, itemView, viewType);
    }

    @NonNull
    public NormalViewHolder createNormalHolder(@NonNull ViewGroup parent, @Nullable View itemView, int viewType) {
        // The listener is copied into the holder here, so setOnItemClickListener must run before
        // holders are created. Existing holders keep the old value, which may be null.
        return new NormalViewHolder(itemView, itemClickListener);
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        return R.layout.item_select_city;
    }

    public void bindCity(@NonNull NormalViewHolder holder, CityBean2 city, int position, @NonNull List<Object> payloads) {
        holder.bind(city);
    }

    /**
     * Declared static, so it cannot reach the adapter's fields and gets the listener through its
     * constructor.
     */
    static class NormalViewHolder extends BaseRecyclerViewHolder<CityBean2> implements View.OnClickListener {

        @BindView(R.id.character)
        TextView mTvCharacter;
        @BindView(R.id.list)
        RecyclerView mList;
        private CityBean2 city;
        private SelectCityListAdapter listAdapter;
        private OnCityClickListener itemClickListener;

        public NormalViewHolder(View itemView, OnCityClickListener itemClickListener) {
            super(itemView);
            // Must run before mList is touched, because ButterKnife assigns that field here.
            ButterKnife.bind(this, itemView);
            this.itemClickListener = itemClickListener;
            itemView.setOnClickListener(this);
            // Uses four columns with 5dp grid spacing. The inner adapter is created once per
            // holder and reused whenever the holder is rebound.
            CustomGridLayoutManager manager = new CustomGridLayoutManager(itemView.getContext(), 4);
            manager.setScrollEnabled(false);
            mList.setLayoutManager(manager);
            mList.addItemDecoration(new GrideItemDecoration(DensityUtils.dp2px(itemView.getContext(), 5.0F)));
            listAdapter = new SelectCityListAdapter(itemView.getContext());
            mList.setAdapter(listAdapter);
        }

        @Override
        public void onClick(View v) {
        }

        public void bind(CityBean2 city) {
            // A null city leaves the recycled holder showing its previous group.
            if (city != null) {
                this.city = city;
                mTvCharacter.setText(city.getName());
                listAdapter.setSubCities(city.getSub());
                // Registered again on every bind. The inner adapter reads it at tap time, so taps
                // go to this holder's current listener.
                listAdapter.setOnItemClickListener(new SelectCityListAdapter.OnSubCityClickListener() {
                    @Override
                    public void onItemClick(View view, CityBean2.SubBean subCity) {
                        if (NormalViewHolder.this.itemClickListener != null) {
                            NormalViewHolder.this.itemClickListener.onItemClick(view, subCity);
                        }
                    }
                });
            }
        }
    }

    /**
     * Read only when a new holder is created.
     */
    private OnCityClickListener itemClickListener;

    public void setOnItemClickListener(OnCityClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnCityClickListener {
        void onItemClick(View view, CityBean2.SubBean city);
    }
}
