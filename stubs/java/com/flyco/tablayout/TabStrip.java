// Part of the FlycoTabLayout stand-in (com.flyco.tablayout, not served here): the row of tab views
// shared by CommonTabLayout and SlidingTabLayout. It draws an underline below the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TabStrip extends LinearLayout {

    interface OnTabClick {
        void onTabClick(int position);
    }

    private final Paint indicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor;
    private final int unselectedColor = 0xff666666;
    private int current;
    private int[][] icons = new int[0][];

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Selected text and the underline take the theme's colorAccent and unselected text a fixed
        // grey, while FlycoTabLayout takes these colours from its tl_ attributes instead of the
        // theme.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        selectedColor = a.getColor(0, 0xff3f51b5);
        a.recycle();
        indicator.setColor(selectedColor);
    }

    /** Replaces the tabs. icons holds {selected, unselected} drawable ids per tab, 0 for none. */
    void setTabs(CharSequence[] titles, int[][] icons, final OnTabClick click) {
        removeAllViews();
        this.icons = icons;
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            int pad = dp(10);
            tab.setPadding(pad, dp(6), pad, dp(6));
            if (icons[i][0] != 0 || icons[i][1] != 0) {
                ImageView icon = new ImageView(getContext());
                tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            }
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onTabClick(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (current >= titles.length) {
            current = 0;
        }
        select(current);
    }

    int getCurrent() {
        return current;
    }

    void select(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            for (int j = 0; j < tab.getChildCount(); j++) {
                View part = tab.getChildAt(j);
                if (part instanceof TextView) {
                    ((TextView) part).setTextColor(selected ? selectedColor : unselectedColor);
                } else if (part instanceof ImageView) {
                    int res = icons[i][selected ? 0 : 1];
                    if (res != 0) {
                        ((ImageView) part).setImageResource(res);
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current < getChildCount()) {
            View tab = getChildAt(current);
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), indicator);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
