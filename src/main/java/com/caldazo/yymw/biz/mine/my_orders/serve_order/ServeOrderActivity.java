/*
 * Builds a four-tab orders screen. initData makes the tab entries from tabTitles, gives the pager
 * an adapter that creates one OrderListFragment per status, then sets each side's listener to move
 * the other. tabTitles and statuses match by index, so a new status needs a title at the same
 * place.
 */
package com.caldazo.yymw.biz.mine.my_orders.serve_order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.biz.mine.my_orders.order_list.OrderListFragment;
import com.caldazo.yymw.widget.TabEntity;

import java.util.ArrayList;

/**
 * Repair (service) orders, opened from the orders menu. One tab per order status, each an
 * OrderListFragment for that status ("1" waiting, "2" in service, "3" finished, "4" cancelled).
 * The tab strip and the pager mirror each other.
 */
public class ServeOrderActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, OnTabSelectListener {

    /**
     * Same order as statuses.
     */
    private final String[] tabTitles = {"待服务", "服务中", "已完成", "已取消"};
    /**
     * The page position is an index into this array. getItem and getCount both read it, so its
     * length fixes the page count.
     */
    private final String[] statuses = {"1", "2", "3", "4"};
    private CommonTabLayout mTablayout;
    private ViewPager mVp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serve_order;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.serve_orders);
        mTablayout = findViewById(R.id.tablayout);
        mVp = findViewById(R.id.vp);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (String title : tabTitles) {
            tabEntities.add(new TabEntity(title));
        }
        // FragmentStatePagerAdapter may destroy and recreate pages, so getItem builds a new
        // fragment on each call.
        mVp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OrderListFragment.newInstance(statuses[position]);
            }

            @Override
            public int getCount() {
                return statuses.length;
            }
        });
        // The limit equals the page count (4), so once a page is created it is never torn down by
        // switching tabs.
        mVp.setOffscreenPageLimit(statuses.length);
        mVp.addOnPageChangeListener(this);
        mTablayout.setTabData(tabEntities);
        mTablayout.setOnTabSelectListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        // If the page is already shown, setCurrentItem fires no onPageSelected, so the two
        // listeners do not call each other in a loop.
        mVp.setCurrentItem(position);
    }

    /**
     * Reselecting a tab leaves the page as it is.
     */
    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Swiping moves the strip here; the tab index equals the page index because both come from
        // the same arrays.
        mTablayout.setCurrentTab(position);
    }

    /**
     * Only the selected page matters for the strip, so scroll states are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
