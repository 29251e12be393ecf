package com.caldazo.yymw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldazo.yymw.R;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own tab bar for pages whose titles run over two lines (the job fair's "day\ndate"
 * tabs): equal-width text tabs, the current one in the theme colour with a short indicator
 * under it.
 */
public class MyCommonTabLayout extends LinearLayout {

    private final List<TextView> tabViews = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTabSelectListener listener;
    private int currentTab;
    private final int selectedColor;
    private final int unselectedColor;
    private final float density;

    public MyCommonTabLayout(Context context) {
        this(context, null);
    }

    public MyCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        selectedColor = ContextCompat.getColor(context, R.color.themeColor);
        unselectedColor = ContextCompat.getColor(context, R.color.textColor_1a1a1a);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Replaces the tabs with one per entity, in order, and selects the first.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        removeAllViews();
        tabViews.clear();
        if (tabEntities == null) {
            return;
        }
        for (int i = 0; i < tabEntities.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setText(tabEntities.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == index) {
                        if (listener != null) {
                            listener.onTabReselect(index);
                        }
                    } else {
                        setCurrentTab(index);
                        if (listener != null) {
                            listener.onTabSelect(index);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
        currentTab = 0;
        updateTabs();
    }

    /**
     * Marks the tab at index as current. An index outside the tabs is kept and shown once tabs
     * exist.
     */
    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? selectedColor : unselectedColor);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentTab < 0 || currentTab >= tabViews.size()) {
            return;
        }
        View tab = tabViews.get(currentTab);
        float indicatorWidth = 20 * density;
        float indicatorHeight = 2 * density;
        float center = tab.getLeft() + tab.getWidth() / 2f;
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - indicatorHeight,
                center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }
}
