/*
 * Builds a five-row filter panel in a RecyclerView: four rows each show a titled, flow-wrapped
 * list of selectable options (house type, orientation, elevator, highlights), and the last row
 * holds enter and reset buttons. updateOptions stores the option lists and triggers a rebind. Each
 * bind of an option row creates a fresh DegreeAdapter and installs a listener that turns the
 * checked items into a comma-joined id string kept in this adapter. Pressing enter hands the four
 * current strings to the OnEnterListener, and reset asks each row's DegreeAdapter to clear its
 * selection. Rows are told apart only by position, so getItemCount, getItemViewType and the
 * position switch in onBindViewHolder must stay in step.
 */
package com.caldazo.yymw.biz.search.search_result;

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

public class SelectAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder and used by both holders and by binding; it is
     * null until the first holder is created.
     */
    private Context context;
    /**
     * Replaced by each new TableViewHolder; every holder's inner list keeps the decoration
     * instance it added once at construction.
     */
    private SpaceItemDecoration2 spaceDecoration;

    /**
     * Each of these four points to the DegreeAdapter created by the latest bind of its row, which
     * is the instance the reset button clears.
     */
    private DegreeAdapter houseTypeAdapter;
    private DegreeAdapter orientationAdapter;
    private DegreeAdapter elevatorAdapter;
    private DegreeAdapter highlightAdapter;

    /**
     * Option lists supplied by updateOptions; while a list is null, that row's DegreeAdapter is
     * given no options.
     */
    private List<SelectBean2> orientationList, elevatorList, highlightList, houseTypeList;

    /**
     * Comma-joined ids of the checked options per row, written only by the row listeners. They
     * start null, become an empty string once a change leaves nothing checked in that row, and are
     * not cleared by rebinding.
     */
    private String houseType;
    private String orientation;
    private String elevator;
    private String highlight;

    private OnDegreeCheckedListener degreeListener;
    private OnBenefitsCheckedListener benefitsListener;
    private OnEnterListener enterListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Assigned before any holder is built, because the TableViewHolder constructor needs it
        // for its dp-to-px spacing.
        context = parent.getContext();
        // Type 2 is the enter/reset row; type 1 and any other value inflate an option row.
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.table_list, parent, false);
                holder = new TableViewHolder(view);
                break;
            case 2:
                View view1 = LayoutInflater.from(context).inflate(R.layout.enter_button, parent, false);
                holder = new EnterButtonHolder(view1);
                break;
            default:
                View view2 = LayoutInflater.from(context).inflate(R.layout.table_list, parent, false);
                holder = new TableViewHolder(view2);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Margins are zeroed first because a recycled holder may still carry the extra margins
        // that position 3 applies.
        if (getItemViewType(position) == 1) {
            ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
            switch (position) {
                case 0:
                    final TableViewHolder tableViewHolder = ((TableViewHolder) holder);
                    FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
                    tableViewHolder.tableView.setLayoutManager(flowLayoutManager);
                    // A new DegreeAdapter is made on every bind and replaces the field, so later
                    // reset presses target this instance.
                    houseTypeAdapter = new DegreeAdapter(context, 1);
                    if (houseTypeList != null) {
                        houseTypeAdapter.setDegrees(houseTypeList);
                    }
                    tableViewHolder.tableView.setAdapter(houseTypeAdapter);
                    tableViewHolder.titleView.setText("户型");
                    // Rebuilds houseType from scratch on each change: with options of ids 3, 7 and
                    // 9 where 3 and 9 are checked, the buffer becomes "3,9," and cutting the
                    // trailing comma gives "3,9".
                    houseTypeAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).isChecked()) {
                                    sb = sb.append(beanList.get(i).getId()).append(",");
                                }
                            }
                            // Two or more characters means at least one id plus its comma; an
                            // empty buffer means nothing is checked, which stores an empty string.
                            if (sb.length() >= 2) {
                                houseType = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                houseType = "";
                            }
                        }
                    });
                    break;
                case 1:
                    final TableViewHolder tableViewHolder1 = ((TableViewHolder) holder);
                    FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager();
                    tableViewHolder1.tableView.setLayoutManager(flowLayoutManager1);
                    orientationAdapter = new DegreeAdapter(context, 1);
                    if (orientationList != null) {
                        orientationAdapter.setDegrees(orientationList);
                    }
                    tableViewHolder1.tableView.setAdapter(orientationAdapter);
                    tableViewHolder1.titleView.setText("朝向");
                    // Same joining rule as the house-type row, writing orientation.
                    orientationAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).isChecked()) {
                                    sb = sb.append(beanList.get(i).getId()).append(",");
                                }
                            }
                            if (sb.length() >= 2) {
                                orientation = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                orientation = "";
                            }
                        }
                    });
                    break;
                case 2:
                    final TableViewHolder tableViewHolder2 = ((TableViewHolder) holder);
                    FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
                    tableViewHolder2.tableView.setLayoutManager(flowLayoutManager2);
                    elevatorAdapter = new DegreeAdapter(context, 1);
                    if (elevatorList != null) {
                        elevatorAdapter.setDegrees(elevatorList);
                    }
                    tableViewHolder2.tableView.setAdapter(elevatorAdapter);
                    tableViewHolder2.titleView.setText("电梯");
                    // Same joining rule as the house-type row, writing elevator.
                    elevatorAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).isChecked()) {
                                    sb = sb.append(beanList.get(i).getId()).append(",");
                                }
                            }
                            if (sb.length() >= 2) {
                                elevator = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                elevator = "";
                            }
                        }
                    });
                    break;
                case 3:
                    final TableViewHolder tableViewHolder3 = ((TableViewHolder) holder);
                    // The last option row gets 15dp above and 60dp below, overriding the zero
                    // margins set at the start of this method.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tableViewHolder3.itemView.getLayoutParams();
                    layoutParams.setMargins(0, DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 60));
                    FlowLayoutManager flowLayoutManager3 = new FlowLayoutManager();
                    tableViewHolder3.tableView.setLayoutManager(flowLayoutManager3);
                    highlightAdapter = new DegreeAdapter(context, 1);
                    if (highlightList != null) {
                        highlightAdapter.setDegrees(highlightList);
                    }
                    tableViewHolder3.tableView.setAdapter(highlightAdapter);
                    tableViewHolder3.titleView.setText("房屋亮点");
                    // Same joining rule as the house-type row, writing highlight.
                    highlightAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).isChecked()) {
                                    sb = sb.append(beanList.get(i).getId()).append(",");
                                }
                            }
                            if (sb.length() >= 2) {
                                highlight = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                highlight = "";
                            }
                        }
                    });
                    break;
            }
        } else {
            // Only the final position reaches here, because getItemViewType gives type 2 to that
            // position alone.
            EnterButtonHolder enterButtonHolder = (EnterButtonHolder) holder;
            enterButtonHolder.enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (enterListener != null) {
                        // Passes the stored strings as they are; a row whose selection has never
                        // changed contributes null.
                        enterListener.onEnter(houseType, orientation, elevator, highlight);
                    }
                }
            });
            enterButtonHolder.resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears selection through each row's current DegreeAdapter; the four strings
                    // above change only when those adapters report a change through the row
                    // listeners.
                    houseTypeAdapter.clearSelection();
                    orientationAdapter.clearSelection();
                    elevatorAdapter.clearSelection();
                    highlightAdapter.clearSelection();
                }
            });

        }
    }

    /**
     * Fixed at the four option rows plus the enter/reset row.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Declares no methods; setOnDegreeCheckedChangeListener only stores an instance.
     */
    public interface OnDegreeCheckedListener {

    }

    public interface OnBenefitsCheckedListener {

    }

    /**
     * Receives the four comma-joined id strings when the enter button is pressed.
     */
    public interface OnEnterListener {
        void onEnter(String houseType, String orientation, String elevator, String highlight);
    }

    /**
     * Returns 2 only for the last position, the enter/reset row. Every other position gets type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // With five items, position 4 is the button row.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Holds a row title and a nested RecyclerView; onBindViewHolder decides which options and
     * title it shows.
     */
    class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView tableView;

        TableViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tableView = (NestedRecyclerView) itemView.findViewById(R.id.rv_table);
            // Spacing of 20dp and 15dp is converted with the adapter's context, which
            // onCreateViewHolder has already set.
            spaceDecoration = new SpaceItemDecoration2(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 15));
            tableView.addItemDecoration(spaceDecoration);
        }
    }

    class EnterButtonHolder extends RecyclerView.ViewHolder {
        private Button enterButton;
        private Button resetButton;

        EnterButtonHolder(View itemView) {
            super(itemView);
            this.enterButton = itemView.findViewById(R.id.btn_enter);
            this.resetButton = itemView.findViewById(R.id.btn_reset);
        }
    }

    public void setOnDegreeCheckedChangeListener(OnDegreeCheckedListener listener) {
        this.degreeListener = listener;
    }

    public void setOnBenifitsCheckedChangeListener(OnBenefitsCheckedListener listener) {
        this.benefitsListener = listener;
    }

    public void setOnEnterListener(OnEnterListener listener) {
        this.enterListener = listener;
    }

    /**
     * Stores the four lists and calls notifyDataSetChanged, which rebinds every row and so
     * replaces all four DegreeAdapters; the selected strings are left as they were.
     */
    public void updateOptions(List<SelectBean2> houseType, List<SelectBean2> orientation, List<SelectBean2> elevator, List<SelectBean2> highlight) {
        this.houseTypeList = houseType;
        this.orientationList = orientation;
        this.elevatorList = elevator;
        this.highlightList = highlight;
        this.notifyDataSetChanged();
    }

}
