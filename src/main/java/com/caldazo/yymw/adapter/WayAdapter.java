/*
 * Shows a multi-choice list of SelectBean2 check boxes using the table_item3 row. Each tap stores
 * the box's new checked state on its item and passes the full list to OnWayChangedListener.
 * Binding restores every box from the item flags, and clearSelection unchecks all items and
 * redraws without calling the listener.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SelectBean2;

import java.util.List;

public class WayAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SelectBean2> items;

    public WayAdapter(Context context) {
        this.context = context;
    }

    private OnWayChangedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WayViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item3, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WayViewHolder viewHolder = (WayViewHolder) holder;
        final SelectBean2 item = items.get(position);
        final String content = items.get(position).getDegree();
        viewHolder.checkBox.setText(content);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box toggles before onClick runs, so isChecked already holds the state the
                // user just chose.
                if (viewHolder.checkBox.isChecked()) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                if (listener != null) {
                    // Sends the adapter's own list, so the receiver sees every item's flag, not
                    // only the tapped one.
                    listener.onWayChanged(items);
                }
            }
        });
        // Needed because rows are recycled; setChecked does not fire the click listener, so this
        // never reports a change.
        if (item.isChecked()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Keeps the list by reference; items already flagged show as checked.
     */
    public void setItems(List<SelectBean2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Does nothing, not even a redraw, while no list is set.
     */
    public void clearSelection() {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnCheckedChangeListener(OnWayChangedListener listener) {
        this.listener = listener;

    }

    public interface OnWayChangedListener {
        void onWayChanged(List<SelectBean2> items);
    }


    class WayViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public WayViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_degree);
        }
    }
}
