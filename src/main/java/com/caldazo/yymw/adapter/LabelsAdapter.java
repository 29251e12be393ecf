/*
 * Read-only RecyclerView adapter that shows each string of a list in its own label row. setLabels
 * replaces the list and redraws, and an unset list shows no rows.
 */
package com.caldazo.yymw.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;

import java.util.List;

public class LabelsAdapter extends RecyclerView.Adapter {

    private List<String> labels;
    private Context context;

    public LabelsAdapter(){

    }
    public LabelsAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, so rows are built the same way whichever constructor
        // was used.
        return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder viewHolder = (LabelViewHolder) holder;
        final String label = labels.get(position);
        viewHolder.textView.setText(label);

    }

    @Override
    public int getItemCount() {
        return labels != null ? labels.size() : 0;
    }

    /**
     * Keeps the given list by reference; passing null empties the view.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public LabelViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tv_label);
        }
    }

}
