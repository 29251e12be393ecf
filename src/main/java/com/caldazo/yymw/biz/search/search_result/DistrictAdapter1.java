/*
 * Lists districts in a RecyclerView and marks one of them as selected. selectedPosition starts at
 * 0, so the first district is drawn in the theme colour until setSelectedPosition is called, and
 * every other row gets the dark text colour. When the adapter is built with showUnderLine, the
 * selected row also shows its underline and the others hide theirs. Taps go to the listener with
 * the district and its adapter position, which callers can pass back to setSelectedPosition.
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
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DistrictAdapter1 extends RecyclerView.Adapter {

    // -1 leaves the item colours untouched
    private int selectedPosition = 0;
    private ArrayList<DistrictBean.DataBeanX.DataBean> districts = new ArrayList<>();
    private Context context;
    private boolean showUnderLine;

    public DistrictAdapter1(Context context, boolean showUnderLine) {
        this.context = context;
        this.showUnderLine = showUnderLine;
    }

    /**
     * Redraws all rows, since both the previously selected row and the newly selected one change
     * colour.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing districts, so earlier items keep their positions and the current
     * selection still points at the same district.
     */
    public void addDistricts(List<DistrictBean.DataBeanX.DataBean> districts) {
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_district, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NormalViewHolder nHolder = (NormalViewHolder) holder;
        final DistrictBean.DataBeanX.DataBean district = districts.get(position);
        nHolder.mTvDistrict.setText(district.getRegion_name());
        // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for items laid
        // out by a RecyclerView.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) nHolder.itemView.getLayoutParams();
        // Only the first row gets a top margin of 15 dp, converted to pixels by
        // DensityUtils.dp2px.
        if (position == 0) {
            marginLayoutParams.setMargins(0, DensityUtils.dp2px(context, 15.0F), 0, 0);
        } else {
            // Holders are recycled, so a holder that once showed row 0 would keep its 15 dp margin
            // without this reset.
            marginLayoutParams.topMargin = 0;
        }
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                nHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context,R.color.themeColor));
                // Without showUnderLine the underline's visibility is never set here, so it keeps
                // whatever the item layout gives it.
                if (showUnderLine) {
                    nHolder.mUnderLine.setVisibility(View.VISIBLE);
                }
            } else {
                nHolder.mTvDistrict.setTextColor(ContextCompat.getColor(context,R.color.textColor_1a1a1a));
                if (showUnderLine) {
                    nHolder.mUnderLine.setVisibility(View.GONE);
                }
            }
        }
        // district and position are captured at bind time and are handed to the listener only when
        // one is set.
        nHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, district, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the district count, or 0 when the list is empty.
        return districts != null && districts.size() != 0 ? districts.size() : 0;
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


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, DistrictBean.DataBeanX.DataBean districtBean, int position);
    }

}
