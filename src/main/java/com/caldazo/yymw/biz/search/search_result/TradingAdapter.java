/*
 * Shows a RecyclerView list of SubwayBean.SubBean names with one highlighted row and click
 * reporting. setDistricts and setSelectedPosition replace state and redraw every row through
 * notifyDataSetChanged. onBindViewHolder reads both to set each row's text and colour. It also
 * wires a click that passes the row's item and position to the registered OnItemClickListener. The
 * first row has its own view type so that it can carry an extra top margin.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.utils.DensityUtils;

import java.util.ArrayList;

public class TradingAdapter extends RecyclerView.Adapter {

    /**
     * Index of the highlighted row. It is 0 by default, so the first row is highlighted until told
     * otherwise. A value of -1 applies no colour at all.
     */
    private int selectedPosition = 0;
    private ArrayList<SubwayBean.SubBean> districts = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private Context context;

    public TradingAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setDistricts(ArrayList<SubwayBean.SubBean> districts) {
        // Keeps the caller's list itself; null is accepted because getItemCount treats it as
        // empty.
        this.districts = districts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_district, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NormalViewHolder normalHolder = (NormalViewHolder) holder;

        final SubwayBean.SubBean district = districts.get(position);
        normalHolder.mTvDistrict.setText(district.getName());

        // Only position 0 has view type 1, so only the first row gets a 15dp top margin, converted
        // to pixels by DensityUtils.
        if (getItemViewType(position) == 1) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) normalHolder.itemView.getLayoutParams();
            layoutParams.setMargins(0, DensityUtils.dp2px(context,15),0,0);
        }

        // With -1 neither colour is set. Otherwise the selected row uses themeColor and every
        // other row textColor_1a1a1a; for example, selectedPosition 2 colours row 2 only.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                normalHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            } else {
                normalHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context, R.color.textColor_1a1a1a));
            }
        }

        normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    // position is the index this bind ran with, so the listener reports the row's
                    // position at bind time.
                    itemClickListener.onItemClick(v, district, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Null and empty lists both give 0 items, so onBindViewHolder never reads a null list.
        return (districts != null && districts.size() != 0) ? districts.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 1 : 0;
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_district)
        TextView mTvDistrict;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, SubwayBean.SubBean district, int position);
    }
}
