/*
 * Hosts the reservation screen, where a three-tab strip is kept in step with a ViewPager whose
 * pages are ReservationListFragment instances. Callers build the launch Intent with newIntent, and
 * its index extra picks the tab shown first; setupTabs reads that extra when initData runs.
 * Selection flows both ways: a swipe reports onPageSelected and moves the tab strip, and a tab tap
 * reports onTabSelect and moves the pager. The presenter is created through newPresenter and adds
 * no behaviour of its own.
 */
package com.caldazo.yymw.biz.mine.my_reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.widget.TabEntity;

import java.util.ArrayList;

public class ReservationActivity extends MvpActivity<ReservationContract.ReservationPresenter> implements ViewPager.OnPageChangeListener, com.flyco.tablayout.listener.OnTabSelectListener, ReservationContract.ReservationView {
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * One title per tab, in pager order. Its length decides how many tab entities are built, but
     * ReservationAdapter fixes the page count at 3 on its own, so the two must be changed
     * together.
     */
    private String[] tabTitles = {"我的","未完成", "已完成"};
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    @NonNull
    @Override
    protected ReservationContract.ReservationPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.my_reservation);
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupTabs() {
        final String bookid=getIntent().getStringExtra("bookId");
        // Defaults to the first tab (0) when the extra is absent.
        final int index=getIntent().getIntExtra("index",0);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        mVp.setAdapter(new ReservationAdapter(this, getSupportFragmentManager()));
        // This is set before the page listener is attached, so the jump does not call
        // onPageSelected. The tab strip is moved to the same index explicitly below, once its data
        // exists.
        mVp.setCurrentItem(index);
        // With only three pages, a limit of 3 keeps the fragment of every page alive, so swiping
        // between tabs does not recreate them.
        mVp.setOffscreenPageLimit(3);
        mVp.addOnPageChangeListener(this);
        mTablayout.setTabData(tabEntities);
        mTablayout.setCurrentTab(index);
        mTablayout.setOnTabSelectListener(this);
    }

    @NonNull
    protected ReservationContract.ReservationPresenter newPresenter() {
        return new ReservationPresenterImpl(this);
    }
    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {}
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      // Keeps the tab strip on the page the user swiped to.
      mTablayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        // Moves the pager to the tapped tab, which in turn reports onPageSelected with the same
        // position.
        mVp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }
    /**
     * Builds the launch Intent. index is the zero-based tab to open; for example, 1 opens the
     * second tab, whose page loads category "1".
     */
    public static Intent newIntent(Context context,String bookId,int index) {
        final Intent intent = new Intent(context, ReservationActivity.class);
        intent.putExtra("bookId",bookId);
        intent.putExtra("index",index);
        return intent;
    }
}
