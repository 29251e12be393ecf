/*
 * Shows a list of SelectBean2 items as checkboxes and keeps exactly one of them checked after any
 * tap. Each bind sizes the checkbox by the length of its degree text and labels it. It also
 * attaches a click handler that clears the checked flag on every bean, sets it on the tapped bean
 * and redraws the whole list. The bean flags, not the widget state, are what every later bind
 * reads back.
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
import com.caldazo.yymw.utils.DensityUtils;

import java.util.List;

public class DegreeAdapter2 extends RecyclerView.Adapter {
    private Context context;
    /**
     * The beans are held by reference and changed in place by the click handler, so the caller's
     * list sees the checked flags change too.
     */
    private List<SelectBean2> items;
    private OnCheckedChangeListener listener;

    public DegreeAdapter2(Context context, List<SelectBean2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Every row uses the same layout, whatever the viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.table_item, parent, false);
        holder = new DegreeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DegreeHolder degreeHolder = (DegreeHolder) holder;
        final SelectBean2 bean = items.get(position);
        String id = items.get(position).getDegree();
        // The params object belongs to the view and is reset on every bind, because a recycled
        // holder may still carry the size set for an earlier row.
        ViewGroup.LayoutParams layoutParams = degreeHolder.checkBox.getLayoutParams();
        // One-character labels get a fixed 44 x 20 dp box, converted to pixels. Longer labels go
        // back to the size the layout declared, which was captured when the holder was created.
        if (id.length() == 1) {
            layoutParams.width = DensityUtils.dp2px(context, 44f);
            layoutParams.height = DensityUtils.dp2px(context, 20f);
        } else {
            layoutParams.width = degreeHolder.defaultWidth;
            layoutParams.height = degreeHolder.defaultHeight;
        }
        degreeHolder.checkBox.setLayoutParams(layoutParams);
        degreeHolder.checkBox.setText(id);
        // single choice: uncheck all items, then check the clicked one
        degreeHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
                // Tapping a checkbox toggles the widget itself, so tapping the already-checked one
                // would show it unchecked. The rebind puts it back to checked because its bean is
                // still flagged.
                bean.setChecked(true);
                // Rebinds every visible row so the previously checked box is cleared. Without it
                // only the tapped widget would change.
                notifyDataSetChanged();
            }
        });
        // The checked state is set explicitly both ways because a recycled checkbox keeps the
        // state of the row it last showed.
        if (bean.isChecked()) {
            degreeHolder.checkBox.setChecked(true);
        } else {
            degreeHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

    class DegreeHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private int defaultWidth;
        private int defaultHeight;

        public DegreeHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_degree);
            // Reads the layout-declared size once, before any bind changes it, so that
            // onBindViewHolder can restore it for labels longer than one character.
            defaultWidth = checkBox.getLayoutParams().width;
            defaultHeight = checkBox.getLayoutParams().height;
        }
    }

    public interface OnCheckedChangeListener {
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
