/*
 * Hosts the found screen: a tab bar over a two-page ViewPager whose pages come from FoundAdapter.
 * Most setup happens in loadData, which builds tab entities from titles, attaches the adapter and
 * links the two widgets both ways. Tab selection moves the pager and page selection moves the tab,
 * so the two stay in step. The progress callbacks are empty, so progress requests have no visible
 * effect here, and messages are shown as toasts.
 */
package com.caldazo.yymw.biz.found;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.LazyLoadFragment;
import com.caldazo.yymw.biz.found.FoundContract.FoundView;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.TabEntity;

import java.util.ArrayList;

public class FoundFragment extends LazyLoadFragment<FoundPresenter>
        implements ViewPager.OnPageChangeListener, OnTabSelectListener
        , FoundView {
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * These are the tab labels; their count and order must match FoundAdapter, where position i
     * shows category i+1.
     */
    private String[] titles = {"折扣", "资讯"};

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_found, container, false);
    }

    @Override
    protected void initData() {
        mVp.addOnPageChangeListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onTabSelect(int position) {
        // Tab index equals page index, so the position is passed straight through.
        mVp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes the pager.
        mTablayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastString(message);
    }

    @Override
    public void showProgressMessage(String message) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    @NonNull
    protected FoundPresenter createPresenter() {
        return new FoundPresenter(this);
    }

    @Override
    protected void loadData() {
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i]));
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        mVp.setAdapter(new FoundAdapter(hostContext, getChildFragmentManager()));
        mVp.setCurrentItem(0);
        mVp.addOnPageChangeListener(this);

        // The tab bar gets the entities built above, so tabs and pages share indexes 0 and 1.
        mTablayout.setTabData(tabEntities);
        mTablayout.setCurrentTab(0);
        mTablayout.setOnTabSelectListener(this);
    }
}
