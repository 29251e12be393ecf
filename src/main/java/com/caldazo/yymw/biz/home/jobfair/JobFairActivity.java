/*
 * Sets up a screen with a toolbar title, a tab strip and a ViewPager, and keeps tab and page in
 * step. Selecting a page selects the tab at the same index, and selecting a tab moves the pager to
 * that index. getLayoutId names the layout, and initData sets the title from a string resource and
 * builds one tab entity per entry of titles, in the same order.
 */
package com.caldazo.yymw.biz.home.jobfair;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.widget.MyCommonTabLayout;
import com.caldazo.yymw.widget.TabItem;

import java.util.ArrayList;

public class JobFairActivity extends BaseActivity implements ViewPager.OnPageChangeListener,OnTabSelectListener {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tablayout)
    MyCommonTabLayout mTablayout;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    // 标题
    private String[] titles = {"全部", "今天\n05.16", "明天\n05.17", "后天\n05.18", "周六\n05.19", "周一\n05.20"};
    // tab 实体
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_fair;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mToolbarTitle.setText(getString(R.string.job_fair));
        // Each title becomes one TabItem, so tabEntities ends with as many entries as titles has.
        // Each title after the first holds two lines split by a newline.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabItem(titles[i]));
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Page index and tab index are the same here, so selecting page 2 selects tab 2.
        mTablayout.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int position) {
        // This is the mirror of onPageSelected: a tab tap at position 3 moves the pager to item 3.
        mVp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
