/*
 * Shows a single-choice list of SalaryBean titles; a chosen row has a theme-coloured title and the
 * ic_select icon. The selection lives in the beans' checked flags. A row tap or
 * setSelectedPosition clears every flag and sets one, then redraws the whole list. Only a tap
 * reports to OnRentSelectedListener, passing the tapped view and bean; a selection set from code
 * is silent.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SalaryBean;

import java.util.List;

public class SelectRentListAdapter extends RecyclerView.Adapter {

    private List<SalaryBean> items;
    private Context context;

    /**
     * Records the last value given to setSelectedPosition; binding reads the beans' flags, not
     * this field.
     */
    private int selectedPosition;

    private OnRentSelectedListener listener;
    private OnRentItemClickListener itemClickListener;

    public SelectRentListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_rent_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RentViewHolder viewHolder = (RentViewHolder) holder;
        final SalaryBean salary = items.get(position);
        // The click handler captures this row's bean, and it is replaced on each bind, so a
        // recycled holder always reports the item it currently shows.
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first keeps at most one bean checked.
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                salary.setChecked(true);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRentSelected(view, salary);
                }
            }
        });

        // Every bind sets both colour and icon, so a recycled row never keeps another item's look.
        if (salary.isChecked()){
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select));
        } else {
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor_1a1a1a));
            viewHolder.iconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_select_normal));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Keeps the caller's list by reference; the checked flags already on its beans decide which
     * row looks selected.
     */
    public void setItems(List<SalaryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position, such as -1 or items.size(), clears every flag and checks none;
     * with no list set only the field is stored and nothing redraws.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        if (items != null){
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            if (position >= 0 && position < items.size()) {
                items.get(position).setChecked(true);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnCheckedChangeListener(OnRentSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(OnRentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnRentSelectedListener {
        void onRentSelected(View view, SalaryBean salary);
    }

    public interface OnRentItemClickListener {
    }

    class RentViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView iconView;

        public RentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_content);
            iconView = (ImageView) view.findViewById(R.id.iv_img);
        }
    }
}
