/*
 * Shows SelectBean items as checkboxes that behave as a single choice. Tapping one unchecks every
 * item, checks the tapped one and rebinds all rows, so each box matches its bean's flag. The
 * tapped bean's degree text then goes to CheckedChangeListener.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SelectBean;

import java.util.List;

public class TableAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The checked state lives in the beans themselves, and the click handler rewrites it.
     */
    private List<SelectBean> degrees;
    private CheckedChangeListener checkedChangeListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DegreeViewHolder(LayoutInflater.from(context).inflate(R.layout.table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DegreeViewHolder viewHolder = (DegreeViewHolder) holder;
        final SelectBean degree = degrees.get(position);
        viewHolder.checkBox.setText(degrees.get(position).getDegree());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag first, so exactly one bean is checked after any tap.
                for (int i = 0; i < degrees.size(); i++) {
                    degrees.get(i).setChecked(false);
                }
                degree.setChecked(true);
                // Rebinds all rows because a CheckBox toggles itself on tap; this puts each box
                // back in line with its bean.
                notifyDataSetChanged();
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(degree.getDegree());
                }
            }
        });
        // Set on every bind, since a recycled box may still carry another row's checked state.
        if (degree.isChecked()) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return degrees != null ? degrees.size() : 0;
    }

    class DegreeViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public DegreeViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_degree);
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(String degree);
    }
}
