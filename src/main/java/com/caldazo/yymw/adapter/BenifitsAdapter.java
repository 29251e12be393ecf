/*
 * Shows a single-choice list of degree check boxes backed by SelectBean checked flags. A tap
 * clears every flag, sets the tapped one, redraws all rows and reports the tapped row's degree
 * text to the listener. Rows always show the model flag, not the box's own toggled state.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SelectBean;

import java.util.List;

public class BenifitsAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SelectBean> items;

    public BenifitsAdapter() {
    }

    private OnDegreeSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BenifitsViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BenifitsViewHolder viewHolder = (BenifitsViewHolder) holder;
        final SelectBean item = items.get(position);

        viewHolder.checkBox.setText(items.get(position).getDegree());

        // The box toggles itself before onClick runs, so tapping an already checked box would
        // uncheck it; notifyDataSetChanged rebinds every row from the flags and shows it checked
        // again.
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                item.setChecked(true);
                notifyDataSetChanged();
                if(listener !=null){
                    listener.onDegreeSelected(item.getDegree());
                }

            }

        });
        // Runs after the click listener is set; setChecked does not fire an OnClickListener, so
        // rebinding a recycled row never reports a selection.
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
     * Registers the callback fired on each tap; passing null stops the reports.
     */
    public void setOnCheckedChangeListener(OnDegreeSelectedListener listener) {
        this.listener = listener;

    }

    public interface OnDegreeSelectedListener {
        void onDegreeSelected(String degree);
    }


    class BenifitsViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public BenifitsViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_degree);
        }
    }
}
