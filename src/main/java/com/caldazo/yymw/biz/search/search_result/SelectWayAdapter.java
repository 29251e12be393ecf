/*
 * Shows two fixed grid rows, a type picker at position 0 and a layout picker at position 1, each a
 * non-scrolling three-column nested RecyclerView driven by a WayAdapter. setItems supplies both
 * item lists and seeds typeValue with the first type id. Each bind then builds a new WayAdapter
 * whose change callback turns the checked items into a comma-joined id string. Callers read the
 * results through getTypeValue and getLayoutValue, and reset returns both to their starting values
 * and clears the nested selections.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.WayAdapter;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.recycler.GrideItemDecoration2;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.widget.CustomGridLayoutManager;

import java.util.List;

public class SelectWayAdapter extends RecyclerView.Adapter {

    private Context context;
    private WayAdapter typeAdapter;
    private WayAdapter layoutAdapter;
    private List<SelectBean2> typeItems;
    private List<SelectBean2> layoutItems;
    private DegreeCheckedListener degreeListener;
    private BenefitsCheckedListener benefitsListener;
    private EnterListener enterListener;
    /**
     * typeValue and layoutValue hold comma-joined ids of the checked items and are read through
     * the getters.
     */
    private String typeValue;
    private String layoutValue;
    /**
     * Id of the first type item, captured on bind; when that item is checked it overrides every
     * other checked type.
     */
    private String defaultType;

    public SelectWayAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both rows share one layout and one holder class; onBindViewHolder tells them apart by
        // position.
        return new GridViewHolder(LayoutInflater.from(context).inflate(R.layout.table_list3, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (position) {
            case 0:
                GridViewHolder typeViewHolder = (GridViewHolder) holder;
                CustomGridLayoutManager manager = new CustomGridLayoutManager(context, 3);
                manager.setScrollEnabled(false);
                typeViewHolder.tableView.setLayoutManager(manager);
                typeAdapter = new WayAdapter(context);
                if (typeItems != null) {
                    // typeItems must hold at least one item here, or get(0) throws.
                    defaultType = typeItems.get(0).getId();
                    typeAdapter.setItems(typeItems);
                }
                typeViewHolder.tableView.setAdapter(typeAdapter);
                typeViewHolder.titleView.setText("类型选择");
                typeAdapter.setOnCheckedChangeListener(new WayAdapter.OnWayChangedListener() {
                    @Override
                    public void onWayChanged(List<SelectBean2> selectBean2s) {
                        StringBuffer id = new StringBuffer();
                        // Scans in list order; reaching a checked item with the default id stores
                        // that id alone and returns, dropping ids gathered before it. Example:
                        // with default "1" and checked "2" then "1", typeValue becomes "1".
                        for (int i = 0; i < selectBean2s.size(); i++) {
                            if (selectBean2s.get(i).isChecked())
                                if (defaultType.equals(selectBean2s.get(i).getId())) {
                                    typeValue = selectBean2s.get(i).getId();
                                    return;
                                } else
                                    id = id.append(selectBean2s.get(i).getId() + ",");
                        }
                        // Strips the trailing comma, so checked "2" and "3" build "2,3," and yield
                        // "2,3". With nothing checked, typeValue falls back to the first item's
                        // id; a length of 1 leaves it unchanged.
                        if (id.length() >= 2)
                            typeValue = id.substring(0, id.length() - 1);
                        else if (id.length() == 0) {
                            typeValue = selectBean2s.get(0).getId();
                        }
                    }
                });
                break;
            case 1:
                GridViewHolder listViewHolder = (GridViewHolder) holder;
                CustomGridLayoutManager manager2 = new CustomGridLayoutManager(context, 3);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listViewHolder.itemView.getLayoutParams();
                // Sets a 45dp top margin and a 138dp bottom margin around the layout row.
                params.setMargins(0, DensityUtils.dp2px(context, 45.0F), 0, DensityUtils.dp2px(context, 138.0F));
                manager2.setScrollEnabled(false);
                listViewHolder.tableView.setLayoutManager(manager2);
                layoutAdapter = new WayAdapter(context);
                if (layoutItems != null)
                    layoutAdapter.setItems(layoutItems);
                listViewHolder.tableView.setAdapter(layoutAdapter);
                listViewHolder.titleView.setText("户型选择");
                layoutAdapter.setOnCheckedChangeListener(new WayAdapter.OnWayChangedListener() {
                    @Override
                    public void onWayChanged(List<SelectBean2> selectBean2s) {
                        StringBuffer id = new StringBuffer();
                        for (int i = 0; i < selectBean2s.size(); i++) {
                            if (selectBean2s.get(i).isChecked())
                                id = id.append(selectBean2s.get(i).getId() + ",");
                        }
                        // Joins ids the same way but without a default; with nothing checked
                        // layoutValue becomes an empty string, not null.
                        if (id.length() >= 2)
                            layoutValue = id.substring(0, id.length() - 1);
                        else if (id.length() == 0) {
                            layoutValue = "";
                        }
                    }
                });
                break;
        }
    }

    /**
     * After reset layoutValue is null, while unchecking every box through the grid gives ""
     * instead.
     */
    public void reset() {
        typeValue = defaultType;
        layoutValue = null;
        if (typeAdapter != null) {
            // The nested adapters exist only once the rows have been bound, so before that only
            // the two values are reset.
            typeAdapter.clearSelection();
            layoutAdapter.clearSelection();
        }
    }

    public String getLayoutValue() {
        return layoutValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private RecyclerView tableView;

        GridViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            tableView = itemView.findViewById(R.id.rv_table);
            // The 15dp spacing decoration is added once, when the holder is created, so rebinding
            // the row does not stack spacing.
            tableView.addItemDecoration(new GrideItemDecoration2(DensityUtils.dp2px(context, 15.0F)));
        }
    }

    public void setItems(List<SelectBean2> typeItems, List<SelectBean2> layoutItems) {
        this.typeItems = typeItems;
        this.layoutItems = layoutItems;
        // Seeds typeValue before any bind; typeItems must be non-null and non-empty.
        typeValue = typeItems.get(0).getId();
        notifyDataSetChanged();
    }

    public void setOnDegreeCheckedChangeListener(DegreeCheckedListener degreeListener) {
        this.degreeListener = degreeListener;
    }

    public void setOnBenifitsCheckedChangeListener(BenefitsCheckedListener benefitsListener) {
        this.benefitsListener = benefitsListener;
    }

    public interface DegreeCheckedListener {

    }

    public interface BenefitsCheckedListener {

    }

    public interface EnterListener {

    }

    public void setOnEnterListener(EnterListener enterListener) {
        this.enterListener = enterListener;
    }
}
