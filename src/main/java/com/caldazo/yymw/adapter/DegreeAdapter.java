/*
 * Shows a multi-choice list of check boxes backed by SelectBean2 checked flags. A tap copies the
 * box's new state into its item and hands the whole list to the listener, so the receiver can read
 * every flag at once. mode picks the row layout, setDegrees swaps in a list, and clearSelection
 * resets all flags without notifying the listener.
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

public class DegreeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SelectBean2> degrees;
    /**
     * A value of 1 selects the table_item2 row layout; any other value uses table_item.
     */
    private int mode;

    public DegreeAdapter(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    private OnDegreesChangedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mode == 1 ? new DegreeViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item2, parent, false))
                : new DegreeViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DegreeViewHolder viewHolder = (DegreeViewHolder) holder;
        final SelectBean2 item = degrees.get(position);
        final String content = degrees.get(position).getDegree();
        viewHolder.checkBox.setText(content);
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CheckBox has already toggled when onClick runs, so isChecked is the new
                // state to store.
                if (viewHolder.checkBox.isChecked()) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
                if (listener != null) {
                    // Passes the adapter's own list reference, not a copy.
                    listener.onDegreesChanged(degrees);
                }

            }

        });
        // Restores the model flag on every bind because row views are recycled between items;
        // setChecked here does not trigger the click listener.
        if (item.isChecked()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return degrees != null ? degrees.size() : 0;
    }

    /**
     * Keeps the caller's list by reference and redraws; a null list shows no rows.
     */
    public void setDegrees(List<SelectBean2> degrees) {
        this.degrees = degrees;
        notifyDataSetChanged();
    }

    /**
     * With no list set this does nothing, not even a redraw.
     */
    public void clearSelection() {
        if (degrees != null) {
            for (int i = 0; i < degrees.size(); i++) {
                degrees.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    public void setOnCheckedChangeListener(OnDegreesChangedListener listener) {
        this.listener = listener;

    }

    public interface OnDegreesChangedListener {
        void onDegreesChanged(List<SelectBean2> degrees);
    }


    class DegreeViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public DegreeViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_degree);
        }
    }
}
