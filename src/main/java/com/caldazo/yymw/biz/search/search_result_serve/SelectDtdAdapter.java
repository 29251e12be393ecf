/*
 * Shows a two-row filter panel: row 0 is a flow-laid grid of SelectBean2 options and row 1 is a
 * confirm button. Checking options in the inner DegreeAdapter rebuilds selectedIds as a
 * comma-joined id list, and the button hands that string to the OnEnterListener. setSelectBeans
 * supplies the options and rebinds both rows. clearSelection reaches the inner adapter created by
 * the latest bind of row 0.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.DegreeAdapter;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.recycler.SpaceItemDecoration2;
import com.caldazo.yymw.utils.DensityUtils;

import java.util.List;

public class SelectDtdAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SelectBean2> selectBeans;
    /**
     * A new instance replaces this one each time row 0 binds, so clearSelection only affects the
     * most recently bound adapter.
     */
    private DegreeAdapter degreeAdapter;
    private SpaceItemDecoration2 itemDecoration;
    /**
     * Stays null until the first check change, so pressing the button before any change passes
     * null to onEnter. An empty string means nothing is checked.
     */
    private String selectedIds;

    public SelectDtdAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType, which yields only 1 for the table row and 2 for the
        // button row.
        switch (viewType) {
            case 1:
                View itemLayout = LayoutInflater.from(context).inflate(R.layout.table_list, parent, false);
                viewHolder = new TableViewHolder(itemLayout);
                break;

            case 2:
                View buttonLayout = LayoutInflater.from(context).inflate(R.layout.item_button, parent, false);
                viewHolder = new ButtonViewHolder(buttonLayout);
                break;

            default:
                View defaultLayout = LayoutInflater.from(context).inflate(R.layout.table_list, parent, false);
                viewHolder = new TableViewHolder(defaultLayout);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 1:
                TableViewHolder tableViewHolder = (TableViewHolder) holder;
                // A fresh layout manager and inner adapter are set on every bind, so a rebind
                // after setSelectBeans shows the new options with a new change listener.
                FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                tableViewHolder.tableView.setLayoutManager(flowLayoutManager);
                degreeAdapter =  new DegreeAdapter(context, 2);
                if (selectBeans != null)
                    degreeAdapter.setDegrees(selectBeans);
                tableViewHolder.tableView.setAdapter(degreeAdapter);
                tableViewHolder.titleView.setText("上门");

                // Collect the ids of the checked entries as a comma-separated list
                degreeAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                    @Override
                    public void onDegreesChanged(List<SelectBean2> degrees) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int j = 0; j < degrees.size(); j++) {
                            if (degrees.get(j).isChecked())
                                stringBuffer = stringBuffer.append(degrees.get(j).getId()).append(",");
                        }
                        // Trims the trailing comma: checked ids 3 and 7 build "3,7," and that
                        // becomes "3,7". A buffer of length 1 leaves selectedIds at its previous
                        // value.
                        if (stringBuffer.length() >= 2) {
                            selectedIds = stringBuffer.substring(0, stringBuffer.length() - 1);
                        } else if (stringBuffer.length() == 0) {
                            selectedIds = "";
                        }
                    }
                });
                break;

            case 2:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                // The click reads selectedIds and enterListener when it happens, so later
                // selections, and a listener set after binding, are still used.
                buttonViewHolder.enterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (enterListener != null)
                            enterListener.onEnter(selectedIds);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The panel always has two rows whatever the data; the options live inside row 0's nested
        // list.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1: 2;
    }

    public void setSelectBeans(List<SelectBean2> selectBeans) {
        this.selectBeans = selectBeans;
        notifyDataSetChanged();
    }

    /**
     * Has no effect before row 0 has been bound, because degreeAdapter is still null then.
     */
    public void clearSelection() {
        if (degreeAdapter != null)
            degreeAdapter.clearSelection();
    }

    class TableViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView tableView;

        TableViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            tableView = (NestedRecyclerView) itemView.findViewById(R.id.rv_table);
            // Each new table holder overwrites the shared itemDecoration field. The spacing is
            // 20dp and 15dp, converted to pixels for this context.
            itemDecoration = new SpaceItemDecoration2(
                    DensityUtils.dp2px(context, 20.0F),
                    DensityUtils.dp2px(context, 15.0F));
            tableView.addItemDecoration(itemDecoration);
        }
    }


    class ButtonViewHolder extends RecyclerView.ViewHolder {

        private Button enterButton;

        ButtonViewHolder(View itemView) {
            super(itemView);
            enterButton = (Button) itemView.findViewById(R.id.btn_enter);
        }
    }


    private OnEnterListener enterListener;

    public void setOnEnterListener(OnEnterListener listener) {
        this.enterListener = listener;
    }

    public interface OnEnterListener {
        void onEnter(String selectedIds);
    }
}
