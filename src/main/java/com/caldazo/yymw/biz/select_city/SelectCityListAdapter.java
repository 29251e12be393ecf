/*
 * Shows a group's sub-cities as tappable name cells. setSubCities swaps in the list and redraws.
 * Each bind attaches a click listener that passes the bound SubBean to whichever
 * OnSubCityClickListener is set at the moment of the tap.
 */
package com.caldazo.yymw.biz.select_city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CityBean2;

import java.util.List;

public class SelectCityListAdapter extends RecyclerView.Adapter {
    private List<CityBean2.SubBean> subCities;
    private Context context;

    public SelectCityListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_city_list2, parent, false);
        return new SubCityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final SubCityViewHolder viewHolder = (SubCityViewHolder) holder;
        // Relies on subCities being set; getItemCount returns 0 while it is null, so no bind
        // happens then.
        final CityBean2.SubBean subCity = subCities.get(i);
        viewHolder.cityNameView.setText(subCity.getName());
        // A new listener per bind captures the SubBean for this position. itemClickListener is
        // read inside onClick, so a listener set after binding still receives taps and a null one
        // drops them.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, subCity);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCities != null ? subCities.size() : 0;
    }

    class SubCityViewHolder extends RecyclerView.ViewHolder {

        private TextView cityNameView;

        public SubCityViewHolder(View itemView) {
            super(itemView);
            cityNameView = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    private OnSubCityClickListener itemClickListener;

    /**
     * The list reference is stored as given, so later changes to it reach the adapter only after
     * another notify.
     */
    public void setSubCities(List<CityBean2.SubBean> subCities) {
        this.subCities = subCities;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSubCityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnSubCityClickListener {
        void onItemClick(View view, CityBean2.SubBean city);
    }
}
