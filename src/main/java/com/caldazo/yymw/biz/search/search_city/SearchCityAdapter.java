/*
 * Shows a growing list of cities in a RecyclerView, one name per row, and reports which city was
 * tapped. addCities appends to the list and redraws it. onBindViewHolder fills each row's name and
 * attaches a click handler that passes the row's CityBean to the listener set through
 * setOnItemClickListener. That listener is read at click time, so it can be set before or after
 * the list is filled.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCityAdapter extends RecyclerView.Adapter {
    private ArrayList<CityBean> cities = new ArrayList<>();
    private Context context;

    /**
     * Appends rather than replaces, so calling this twice with the same list shows each city
     * twice; notifyDataSetChanged then redraws every row.
     */
    public void addCities(List<CityBean> cities) {
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    public SearchCityAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder nHolder = (NormalViewHolder) holder;
        nHolder.mTvName.setText(cities.get(position).getName());
        // A fresh click handler replaces the previous one each time the holder is bound; taps do
        // nothing while no item listener is set.
        nHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, cities.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the number of cities, or 0 for an empty list.
        return cities != null && cities.size() != 0 ? cities.size() : 0;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTvName through the matching NormalViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CityBean cityBean);
    }

    private OnLikeClickListener onLikeClickListener;


    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener {
    }
}
