package com.caldazo.yymw.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.biz.search.search_result.SelectAdapter2;
import com.caldazo.yymw.utils.ShareConstants;

import java.util.List;

/**
 * The "筛选" menu of the house search: the tag tables of {@link SelectAdapter2} over a
 * 重置 / 确定 bar.
 * For rentals (ShareConstants.shareTypeFirst) the tables are 房源特色, 品质认证 (认证房源 /
 * 推荐房源), 电梯 and 朝向, and 确定 reports
 * {@link OnFilterListener#onFilterApplied}; for sales they are 房源特色, 面积, 房龄, 楼层 and 朝向,
 * and 确定 reports {@link OnFilterListener#onSaleConditionApplied}.
 * The panel's view is {@link #getView()}; the host puts it in its drop-down menu.
 */
public class FilterPanel {

    public interface OnFilterListener {
        /**
         * Asks the host to close its drop-down menu.
         */
        void closeDropDown();

        /**
         * Rental filters; each value is comma-joined ids, "" or null for none. auth and recommend
         * are "1" when 认证房源 / 推荐房源 is checked, else null.
         */
        void onFilterApplied(String orientation, String elevator, String advance, String auth, String recommend);

        /**
         * Sale filters, comma-joined ids, "" or null for none.
         */
        void onSaleConditionApplied(String advance, String acreage, String buildingAge, String floor, String orientation);
    }

    private final OnFilterListener listener;
    private final int type;
    private final SelectAdapter2 adapter;
    private final LinearLayout view;
    private boolean applied;

    /**
     * @param type ShareConstants.shareTypeFirst for rentals, shareTypeSecond for sales
     */
    public FilterPanel(Context context, OnFilterListener listener, int type) {
        this.listener = listener;
        this.type = type;
        this.adapter = new SelectAdapter2(context, type);
        float density = context.getResources().getDisplayMetrics().density;

        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        view.setClickable(true);

        NoNestedRecyclerView list = new NoNestedRecyclerView(context);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int barHeight = (int) (49 * density);
        TextView resetButton = makeButton(context, "重置",
                ContextCompat.getColor(context, R.color.textColor_1a1a1a), ContextCompat.getColor(context, R.color.bg_edit));
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.reset();
            }
        });
        bar.addView(resetButton, new LinearLayout.LayoutParams(0, barHeight, 1f));
        TextView confirmButton = makeButton(context, "确定",
                Color.WHITE, ContextCompat.getColor(context, R.color.themeColor));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
        bar.addView(confirmButton, new LinearLayout.LayoutParams(0, barHeight, 1f));
        view.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
    }

    private static TextView makeButton(Context context, String text, int textColor, int background) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setText(text);
        button.setTextColor(textColor);
        button.setBackgroundColor(background);
        return button;
    }

    /**
     * The panel's view, for the host's drop-down menu.
     */
    public View getView() {
        return view;
    }

    private void apply() {
        applied = true;
        if (listener == null) {
            return;
        }
        if (type == ShareConstants.shareTypeFirst) {
            listener.onFilterApplied(adapter.getOrientation(), adapter.getElevator(), adapter.getFeature(),
                    adapter.getQualityCert(), adapter.getVerifiedCert());
        } else {
            listener.onSaleConditionApplied(adapter.getFeature(), adapter.getArea(), adapter.getAge(),
                    adapter.getFloor(), adapter.getOrientation());
        }
    }

    /**
     * The rental tables: source (认证房源, 推荐房源), orientation, elevator and the feature tags.
     * For sales the orientation and feature lists are used too.
     */
    public void setOptions(List<SelectBean2> source, List<SelectBean2> orientation,
                           List<SelectBean2> elevator, List<SelectBean2> features) {
        adapter.updateOptions(source, orientation, elevator, features);
    }

    /**
     * The sale tables: feature tags, area, building age and floor.
     */
    public void setSaleCondition(List<SelectBean2> features, List<SelectBean2> acreage,
                                 List<SelectBean2> buildingAge, List<SelectBean2> floor) {
        adapter.updateMoreOptions(features, acreage, buildingAge, floor);
    }

    /**
     * Clears every selection, applied or not.
     */
    public void reset() {
        applied = false;
        adapter.reset();
    }

    /**
     * Called when the menu closes: selections made since the last 确定 are dropped, so the panel
     * never shows choices that were not applied. Right after 确定 the choices stay.
     */
    public void clearInputs() {
        if (!applied) {
            adapter.reset();
        }
        applied = false;
    }
}
