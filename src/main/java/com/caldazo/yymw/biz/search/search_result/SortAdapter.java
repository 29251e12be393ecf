/*
 * Lists district names as tappable text rows, showing the row at selectedIndex in the theme colour
 * and every other row in the dark text colour. A tap only reports the row's position to
 * ItemClickListener. The highlight moves only when the caller passes a new index to
 * setSelectedIndex, which rebinds every row.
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

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter {

    private List<String> districts = new ArrayList<>();
    /**
     * With -1 no colour is set, so each row keeps whatever colour its recycled view last had.
     */
    private int selectedIndex = 0;
    private Context context;
    private ItemClickListener itemClickListener;

    public SortAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setDistricts(List<String> districts) {
        // Stores the given list itself and rebinds; passing null makes getItemCount return 0.
        this.districts = districts;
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
        String district = districts.get(position);
        normalViewHolder.mTvDistrict.setText(district);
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
                    itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never asked to read from
        // it.
        if (districts == null || districts.size() == 0)
            return 0;
        else
            return districts.size();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_district)
        TextView mTvDistrict;
        @BindView(R.id.under_line)
        View mUnderLine;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {

        void onItemClick(View v, int position);
    }
}
