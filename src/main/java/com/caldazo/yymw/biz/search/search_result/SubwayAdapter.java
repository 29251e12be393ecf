/*
 * Lists subway entries by name, reusing the district row layout, and highlights the row at
 * selectedIndex in the theme colour. addSubways appends to the held list, so rows build up across
 * calls. A tap hands the bound SubwayBean and its position to SubwayItemClickListener. Moving the
 * highlight is left to the caller through setSelectedIndex.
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

public class SubwayAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty and is only ever appended to, never replaced.
     */
    private ArrayList<SubwayBean> subways = new ArrayList<>();
    private int selectedIndex = 0;
    private Context context;
    private SubwayItemClickListener itemClickListener;

    public SubwayAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void addSubways(ArrayList<SubwayBean> subways) {
        // Appends without clearing, so calling twice with the same list shows its entries twice.
        this.subways.addAll(subways);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_district, parent, false);
        RecyclerView.ViewHolder vh = new NormalViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        final SubwayBean subway = subways.get(position);
        normalViewHolder.mTvDistrict.setText(subway.getName());
        // Only the first row gets a 15dp top gap; the other rows set topMargin back to 0 because a
        // recycled view may last have been row 0.
        if (position == 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) normalViewHolder.itemView.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(context, 15.0F), 0, 0);
        } else {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) normalViewHolder.itemView.getLayoutParams();
            params.topMargin = 0;
        }
        // With -1 no colour is applied, and recycled rows keep their previous colour.
        if (selectedIndex != -1) {
            if (selectedIndex == position)
                normalViewHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            else
                normalViewHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context, R.color.textColor_1a1a1a));
        }
        normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(v, subway, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (subways == null || subways.size() == 0)
            return 0;
        else
            return subways.size();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_district)
        TextView mTvDistrict;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(SubwayItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface SubwayItemClickListener {

        void onItemClick(View v, SubwayBean subwayBean, int position);
    }
}
