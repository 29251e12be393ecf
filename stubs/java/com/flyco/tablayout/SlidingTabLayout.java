// Stand-in for SlidingTabLayout of FlycoTabLayout (com.flyco.tablayout, not served here): tabs
// for a support ViewPager. The titles come from the pager adapter; a tap moves the
// pager and tells the OnTabSelectListener, and paging moves the selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip strip;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The selected tab and the underline only jump once a page is selected, whereas
            // FlycoTabLayout also moves its indicator along while the pager is being scrolled.
            strip.select(position);
            if (position < strip.getChildCount()) {
                smoothScrollTo(strip.getChildAt(position).getLeft(), 0);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach HorizontalScrollView and the tabs always share the width equally;
     * FlycoTabLayout's SlidingTabLayout reads its tl_ attributes and, unless tl_tab_space_equal is
     * set, sizes each tab to its title.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Tabs titled by the adapter's page titles; the adapter must be set already. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = vp.getAdapter();
        int count = adapter.getCount();
        CharSequence[] names = new CharSequence[count];
        int[][] icons = new int[count][];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            names[i] = title == null ? "" : title;
            icons[i] = new int[]{0, 0};
        }
        strip.setTabs(names, icons, new TabStrip.OnTabClick() {
            @Override
            public void onTabClick(int position) {
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        strip.select(viewPager.getCurrentItem());
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) {
            viewPager.setCurrentItem(currentTab);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
