/*
 * Backs a filter panel in a RecyclerView whose rows are a nested salary list, a price range bar
 * and a confirm button, picked by view type from the row position. getItemCount reports a single
 * row, so only position 0, the nested salary list, is laid out. setSalaries stores the salary
 * items, and each bind hands them to a fresh SelectRentListAdapter. Taps on a salary item and on
 * the confirm button both go to the one ItemClickListener. The range bar's listener writes
 * minPrice and maxPrice, and the button's click reads them.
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

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.SelectRentListAdapter;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;

import java.util.List;

public class SelectRentAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SalaryBean> salaries;
    private SelectRentListAdapter listAdapter;
    private DegreeCheckedListener degreeListener;
    private BenefitsCheckedListener benefitsListener;
    private EnterListener enterListener;
    /**
     * minPrice and maxPrice are digit strings in whole steps of the bar, set by the range
     * listener, with "0" in maxPrice standing for the top of the bar; the confirm button appends
     * "000" to each.
     */
    private String minPrice;
    private String maxPrice;
    /**
     * Kept so the range listener, which runs after this bind returns, can update the price label.
     */
    private SeekBarViewHolder seekBarHolder;
    private ItemClickListener itemClickListener;

    public SelectRentAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View types come from getItemViewType: 1 top, 2 list, 3 range bar, 4 button; any other
        // type falls back to an empty TopViewHolder wrapped around the range bar layout.
        switch (viewType) {
            case 1:
                vh = new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.select_rent_top, parent, false));
                break;
            case 2:
                vh = new ListViewHolder(LayoutInflater.from(context).inflate(R.layout.select_rent_list, parent, false));
                break;
            case 3:
                vh = new SeekBarViewHolder(LayoutInflater.from(context).inflate(R.layout.range_seekbar, parent, false));
                break;
            case 4:
                vh = new ButtonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_button, parent, false));
                break;
            default:
                vh = new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.range_seekbar, parent, false));
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                break;
            case 2:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                // A new layout manager and list adapter are built on every bind, so listAdapter
                // always points at the one last bound, which clearSelection relies on.
                CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(context);
                listViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                listAdapter = new SelectRentListAdapter(context);
                listViewHolder.recyclerView.setAdapter(listAdapter);
                // With null salaries the nested list stays empty until setSalaries stores a list
                // and rebinds.
                if (salaries != null)
                    listAdapter.setItems(salaries);
                listAdapter.setOnCheckedChangeListener(new SelectRentListAdapter.OnRentSelectedListener() {
                    @Override
                    public void onRentSelected(View view, SalaryBean salaryBean) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(view, salaryBean);
                    }
                });
                break;
            case 3:
                // Each bind resets both bounds to "0" and the bar to its full 0 to 20 span, so a
                // range picked earlier is lost when this row is rebound.
                minPrice = maxPrice = "0";
                seekBarHolder = (SeekBarViewHolder) holder;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) seekBarHolder.itemView.getLayoutParams();
                // Adds a 49dp bottom margin below the range bar row.
                params.setMargins(0, 0, 0, DensityUtils.dp2px(context, 49.0F));
                seekBarHolder.seekBar.setRules(0.0F, 20.0F, 1.0F, 1);
                seekBarHolder.seekBar.setValue(0.0F, 20.0F);
                seekBarHolder.priceText.setText(minPrice + "k-不限");
                seekBarHolder.seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        // Bar values are cut to int, so 7.6 becomes "7".
                        minPrice = String.valueOf((int) leftValue);
                        maxPrice = String.valueOf((int) rightValue);
                        // 20 is the top of the bar and means "no limit", stored as "0"
                        if ("20".equals(minPrice) && "20".equals(maxPrice)) {
                            minPrice = "0";
                            maxPrice = "0";
                            seekBarHolder.priceText.setText("不限-不限");
                        } else if ("20".equals(maxPrice)) {
                            maxPrice = "0";
                            seekBarHolder.priceText.setText(minPrice + "k-不限");
                        } else
                            seekBarHolder.priceText.setText(minPrice + "k-" + maxPrice + "k");
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isFromUser) {

                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isFromUser) {

                    }
                });
                break;
            case 4:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                buttonViewHolder.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onEnterClick(v, maxPrice + "000", minPrice + "000");
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // With one row, getItemViewType is only asked about position 0, which yields the list row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 maps to the list, 1 to the range bar and anything later to the button; type 1
        // is never returned here.
        return position == 0 ? 2 : position == 1 ? 3 : 4;
    }

    /**
     * Stores the given list itself and rebinds all rows, which builds a new nested adapter around
     * it.
     */
    public void setSalaries(List<SalaryBean> salaries) {
        this.salaries = salaries;
        notifyDataSetChanged();
    }

    /**
     * Selects position 0 of the nested list; does nothing if the list row has not been bound yet.
     */
    public void clearSelection() {
        if (listAdapter != null)
            listAdapter.setSelectedPosition(0);
    }

    class ListViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        ListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        TopViewHolder(View itemView) {
            super(itemView);
        }
    }

    class SeekBarViewHolder extends RecyclerView.ViewHolder {
        private RangeSeekBar seekBar;
        private TextView priceText;

        SeekBarViewHolder(View itemView) {
            super(itemView);
            seekBar = itemView.findViewById(R.id.seekbar);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder {
        private Button button;

        ButtonViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_enter);
        }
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

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One callback for both a salary pick and the confirm button; onEnterClick receives the bar
     * bounds with "000" appended.
     */
    public interface ItemClickListener {

        void onItemClick(View v, SalaryBean salaryBean);

        void onEnterClick(View v, String maxPrice, String minPrice);
    }
}
