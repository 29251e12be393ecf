/*
 * Shows a list of city names, one TextView per item, for the hot-city grid in CityRecyclerAdapter,
 * and reports a tap as onCitySelected with the tapped name.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> cities;
    private CityRecyclerAdapter.CityClickListener listener;

    public HotCityAdapter(Context context, List<String> cities, CityRecyclerAdapter.CityClickListener listener) {
        this.context = context;
        // A null list becomes an empty one, so the adapter shows no items instead of failing when
        // binding.
        this.cities = (null == cities ? new ArrayList<String>() : cities);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hot_city_gridview, parent, false);
        return new HotCityViewHolder(view);
    }

    /**
     * The click listener is set on the name view, not the whole item, and reads the name back from
     * that view when tapped; if no listener was given, the tap does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HotCityViewHolder)holder).cityNameView.setText(cities.get(position));
        ((HotCityViewHolder)holder).cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener)
                    listener.onCitySelected(((TextView)view).getText().toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == cities ? 0 : cities.size();
    }

    class HotCityViewHolder extends RecyclerView.ViewHolder {
        public TextView cityNameView;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            this.cityNameView = (TextView) itemView.findViewById(R.id.tv_hot_city_name);

        }
    }
}
