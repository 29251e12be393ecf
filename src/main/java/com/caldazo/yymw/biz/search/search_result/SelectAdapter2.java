/*
 * Builds a filter panel of option grids whose rows depend on the share type given at construction.
 * With ShareConstants.shareTypeFirst it shows four rows (features, quality certification,
 * elevator, orientation); otherwise it shows five (features, area, building age, floor,
 * orientation). updateOptions and updateMoreOptions store option lists and trigger a rebind.
 * Binding a row creates a DegreeAdapter for it and a listener that records the checked choices in
 * this adapter's string fields. Callers read the results through the getters and use reset to null
 * them and clear every grid bound so far.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.DegreeAdapter;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.recycler.GrideItemDecoration2;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.widget.CustomGridLayoutManager;

import java.util.List;

public class SelectAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Compared with ShareConstants.shareTypeFirst to choose the row count and what rows 1 to 3
     * show.
     */
    private int type;//分享类型

    /**
     * Row 0's grid. The next three each serve two roles by share type: quality or area, elevator
     * or age, orientation or floor. bottomOrientationAdapter is created only for row 4 of the
     * five-row layout.
     */
    private DegreeAdapter featureAdapter;
    private DegreeAdapter areaAdapter;
    private DegreeAdapter elevatorAdapter;
    private DegreeAdapter orientationAdapter;
    private DegreeAdapter bottomOrientationAdapter;

    /**
     * orientationList, elevatorList and qualityList come from updateOptions; areaList, ageList and
     * floorList come from updateMoreOptions; featureList is set by both.
     */
    private List<SelectBean2> orientationList, elevatorList, featureList, qualityList;
    private List<SelectBean2> areaList, ageList, floorList;

    /**
     * Comma-joined ids of checked options, set by the grid listeners; orientation is shared by row
     * 3 in the four-row layout and by row 4 in the five-row one.
     */
    private String feature, orientation, elevator;
    private String area, age, floor;
    /**
     * Each is set to "1" when the first or second quality option is checked, and to null
     * otherwise.
     */
    private String qualityCert, verifiedCert;
    private OnDegreeCheckedListener degreeListener;
    private OnBenefitsCheckedListener benefitsListener;
    private OnEnterCallback enterListener;
    /**
     * Extra bottom padding for the last row, read from R.dimen.dp_59 in the constructor.
     */
    private int bottomPadding = 0;

    public SelectAdapter2(Context context, int type) {
        this.context = context;
        this.type = type;
        bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_59);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every position uses the same layout and holder, so viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.table_list2, parent, false);
        holder = new TableViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Padding and margins are reset on every bind because holders are recycled: only the last
        // row keeps bottomPadding, and row 4 re-adds its own margins further down.
        holder.itemView.setPadding(0, 0, 0, position == getItemCount() - 1 ? bottomPadding : 0);
        ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).setMargins(0, 0, 0, 0);
        switch (position) {
            case 0:
                final TableViewHolder tableViewHolder = ((TableViewHolder) holder);
                CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(context, 3);
                customGridLayoutManager.setScrollEnabled(false);
                tableViewHolder.tableView.setLayoutManager(customGridLayoutManager);
                // The lead image is set explicitly on every bind, hidden here and in every row
                // except the quality row, since a recycled holder may have shown it.
                tableViewHolder.leadImage.setVisibility(View.GONE);
                featureAdapter = new DegreeAdapter(context, 1);
                if (featureList != null) {
                    featureAdapter.setDegrees(featureList);
                }
                tableViewHolder.tableView.setAdapter(featureAdapter);
                tableViewHolder.titleView.setText("房源特色");
                // Rebuilds feature on each change: with ids 4, 6 and 8 where 4 and 8 are checked,
                // the buffer is "4,8," and trimming the last comma gives "4,8". An empty buffer
                // stores an empty string.
                featureAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                    @Override
                    public void onDegreesChanged(List<SelectBean2> beanList) {
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < beanList.size(); i++) {
                            if (beanList.get(i).isChecked()) {
                                sb = sb.append(beanList.get(i).getId()).append(",");
                            }
                        }
                        if (sb.length() >= 2) {
                            feature = sb.substring(0, sb.length() - 1);
                        } else if (sb.length() == 0) {
                            feature = "";
                        }
                    }
                });
                break;
            case 1:
                final TableViewHolder tableViewHolder1 = ((TableViewHolder) holder);
                CustomGridLayoutManager customGridLayoutManager1 = new CustomGridLayoutManager(context, 3);
                customGridLayoutManager1.setScrollEnabled(false);
                tableViewHolder1.tableView.setLayoutManager(customGridLayoutManager1);
                // Created before branching on type, so areaAdapter ends up holding either the
                // quality grid or the area grid.
                areaAdapter = new DegreeAdapter(context, 1);
                tableViewHolder1.tableView.setAdapter(areaAdapter);
                if (type == ShareConstants.shareTypeFirst) {//一次分享
                    tableViewHolder1.leadImage.setVisibility(View.VISIBLE);
                    if (qualityList != null) {
                        areaAdapter.setDegrees(qualityList);
                    }
                    tableViewHolder1.titleView.setText("品质认证");
                    // Reads positions 0 and 1 directly, so the quality list must hold at least two
                    // options; each flag becomes "1" when checked and null otherwise, never an
                    // empty string.
                    areaAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            qualityCert = beanList.get(0).isChecked()?"1":null;
                            verifiedCert = beanList.get(1).isChecked()?"1":null;
                        }
                    });
                } else {
                    tableViewHolder1.leadImage.setVisibility(View.GONE);
                    if (areaList != null) {
                        areaAdapter.setDegrees(areaList);
                    }
                    tableViewHolder1.titleView.setText("面积(平方m²)");
                    // Same joining rule as the feature row, writing area.
                    areaAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
                        @Override
                        public void onDegreesChanged(List<SelectBean2> beanList) {
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < beanList.size(); i++) {
                                if (beanList.get(i).isChecked()) {
                                    sb = sb.append(beanList.get(i).getId()).append(",");
                                }
                            }
                            if (sb.length() >= 2) {
                                area = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                area = "";
                            }
                        }
                    });
                }
                break;
            case 2:
                final TableViewHolder tableViewHolder2 = ((TableViewHolder) holder);
                CustomGridLayoutManager customGridLayoutManager2 = new CustomGridLayoutManager(context, 3);
                customGridLayoutManager2.setScrollEnabled(false);
                tableViewHolder2.tableView.setLayoutManager(customGridLayoutManager2);
                tableViewHolder2.leadImage.setVisibility(View.GONE);
                // Holds the elevator grid in the four-row layout and the building-age grid
                // otherwise.
                elevatorAdapter = new DegreeAdapter(context, 1);
                tableViewHolder2.tableView.setAdapter(elevatorAdapter);
                if (type == ShareConstants.shareTypeFirst) {
                    if (elevatorList != null) {
                        elevatorAdapter.setDegrees(elevatorList);
                    }
                    tableViewHolder2.titleView.setText("电梯");
                    // Same joining rule as the feature row, writing elevator.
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
                } else {
                    if (ageList != null) {
                        elevatorAdapter.setDegrees(ageList);
                    }
                    tableViewHolder2.titleView.setText("房龄");
                    // Same joining rule as the feature row, writing age.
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
                                age = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                age = "";
                            }
                        }
                    });
                }
                break;
            case 3:
                final TableViewHolder tableViewHolder3 = ((TableViewHolder) holder);
                CustomGridLayoutManager customGridLayoutManager3 = new CustomGridLayoutManager(context, 3);
                customGridLayoutManager3.setScrollEnabled(false);
                tableViewHolder3.tableView.setLayoutManager(customGridLayoutManager3);
                tableViewHolder3.leadImage.setVisibility(View.GONE);
                // Holds the orientation grid in the four-row layout and the floor grid otherwise.
                orientationAdapter = new DegreeAdapter(context, 1);
                tableViewHolder3.tableView.setAdapter(orientationAdapter);
                if (type == ShareConstants.shareTypeFirst) {
                    if (orientationList != null) {
                        orientationAdapter.setDegrees(orientationList);
                    }
                    tableViewHolder3.titleView.setText("朝向");
                    // Same joining rule, writing orientation, the same field that row 4 writes in
                    // the five-row layout.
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
                } else {
                    if (floorList != null) {
                        orientationAdapter.setDegrees(floorList);
                    }
                    tableViewHolder3.titleView.setText("楼层");
                    // Same joining rule as the feature row, writing floor.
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
                                floor = sb.substring(0, sb.length() - 1);
                            } else if (sb.length() == 0) {
                                floor = "";
                            }
                        }
                    });
                }
                break;
            // Reached only when the type is not shareTypeFirst, since the four-row layout has no
            // position 4.
            case 4:
                final TableViewHolder tableViewHolder4 = ((TableViewHolder) holder);
                CustomGridLayoutManager customGridLayoutManager4 = new CustomGridLayoutManager(context, 3);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tableViewHolder4.itemView.getLayoutParams();
                // 45dp above and 60dp below, applied after the zero margins set at the top of this
                // method.
                layoutParams.setMargins(0, DensityUtils.dp2px(context, 45), 0, DensityUtils.dp2px(context, 60));
                customGridLayoutManager4.setScrollEnabled(false);
                tableViewHolder4.tableView.setLayoutManager(customGridLayoutManager4);
                tableViewHolder4.leadImage.setVisibility(View.GONE);
                bottomOrientationAdapter = new DegreeAdapter(context, 1);
                tableViewHolder4.tableView.setAdapter(bottomOrientationAdapter);
                // orientationList is set only by updateOptions, so this row gets no options if
                // only updateMoreOptions has been called.
                if (orientationList != null) {
                    bottomOrientationAdapter.setDegrees(orientationList);
                }
                tableViewHolder4.titleView.setText("朝向");
                // Writes the shared orientation field, so whichever orientation grid changed last
                // decides what getOrientation returns.
                bottomOrientationAdapter.setOnCheckedChangeListener(new DegreeAdapter.OnDegreesChangedListener() {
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
        }
    }

    /**
     * Nulls every result field, then clears each grid adapter created so far; the null checks
     * cover rows that have not been bound yet.
     */
    public void reset() {
        orientation = null;
        elevator = null;
        feature = null;
        verifiedCert = null;
        qualityCert = null;
        area = null;
        age = null;
        floor = null;
        if (featureAdapter != null) {
            featureAdapter.clearSelection();
        }
        if (areaAdapter != null) {
            areaAdapter.clearSelection();
        }
        if (elevatorAdapter != null) {
            elevatorAdapter.clearSelection();
        }
        if (orientationAdapter != null) {
            orientationAdapter.clearSelection();
        }
        if (bottomOrientationAdapter != null) {
            bottomOrientationAdapter.clearSelection();
        }
    }

    /**
     * These getters return the latest values from the grid listeners or reset: null before any
     * change, an empty string when a change left nothing checked, otherwise comma-joined ids.
     */
    public String getFloor() {
        return floor;
    }

    public String getArea() {
        return area;
    }

    public String getAge() {
        return age;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getElevator() {
        return elevator;
    }

    public String getFeature() {
        return feature;
    }

    /**
     * Returns "1" or null, since only the quality listener and reset write this field.
     */
    public String getQualityCert() {
        return qualityCert;
    }

    public String getVerifiedCert() {
        return verifiedCert;
    }

    @Override
    public int getItemCount() {
        // Four rows for shareTypeFirst and five otherwise; the last of them gets bottomPadding in
        // onBindViewHolder.
        return type == ShareConstants.shareTypeFirst ? 4 : 5;
    }

    /**
     * Declares no methods; setOnDegreeCheckedChangeListener only stores an instance.
     */
    public interface OnDegreeCheckedListener {

    }

    public interface OnBenefitsCheckedListener {

    }

    /**
     * Declares no methods; setOnEnterListener only stores an instance.
     */
    public interface OnEnterCallback {

    }

    /**
     * Holder for one titled option grid with a lead image that binding shows or hides.
     */
    class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView tableView;
        private ImageView leadImage;

        TableViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tableView = itemView.findViewById(R.id.rv_table);
            leadImage = itemView.findViewById(R.id.iv_lead);
            // Added once per holder here rather than in onBindViewHolder, so rebinding does not
            // stack spacing; it uses the context passed to the constructor.
            tableView.addItemDecoration(new GrideItemDecoration2(DensityUtils.dp2px(context, 15)));
        }
    }

    public void setOnDegreeCheckedChangeListener(OnDegreeCheckedListener listener) {
        this.degreeListener = listener;
    }

    public void setOnBenifitsCheckedChangeListener(OnBenefitsCheckedListener listener) {
        this.benefitsListener = listener;
    }

    public void setOnEnterListener(OnEnterCallback listener) {
        this.enterListener = listener;
    }

    /**
     * Supplies the lists for the four-row layout and rebinds; every row's DegreeAdapter is
     * replaced, but the result strings are kept.
     */
    public void updateOptions(List<SelectBean2> qualcationException, List<SelectBean2> orientation, List<SelectBean2> elevator, List<SelectBean2> feature) {
        this.qualityList = qualcationException;
        this.orientationList = orientation;
        this.elevatorList = elevator;
        this.featureList = feature;
        this.notifyDataSetChanged();
    }

    /**
     * Supplies the lists for rows 0 to 3 of the five-row layout and rebinds; row 4's orientation
     * options still come from updateOptions.
     */
    public void updateMoreOptions(List<SelectBean2> feature, List<SelectBean2> area, List<SelectBean2> age, List<SelectBean2> floor) {
        this.featureList = feature;
        this.areaList = area;
        this.ageList = age;
        this.floorList = floor;
        this.notifyDataSetChanged();
    }
}
