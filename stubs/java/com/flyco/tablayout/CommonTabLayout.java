// Stand-in for CommonTabLayout of FlycoTabLayout (com.flyco.tablayout, not served here): a row of
// equal-width tabs, each with a title and optional icons, not tied to a ViewPager. A tap selects
// the tab and reports it to the OnTabSelectListener; setCurrentTab selects without reporting.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final TabStrip strip;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach FrameLayout, so none of the tl_ styling attributes are read, unlike
     * FlycoTabLayout's CommonTabLayout, which takes its indicator, text and icon settings from
     * them.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        CharSequence[] titles = new CharSequence[tabEntities.size()];
        int[][] icons = new int[tabEntities.size()][];
        for (int i = 0; i < titles.length; i++) {
            CustomTabEntity entity = tabEntities.get(i);
            titles[i] = entity.getTabTitle();
            icons[i] = new int[]{entity.getTabSelectedIcon(), entity.getTabUnselectedIcon()};
        }
        strip.setTabs(titles, icons, new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (position != strip.getCurrent()) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
