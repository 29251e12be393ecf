/*
 * Hosts house publishing in a one-tab pager. Its single page is a PublishListFragment for the
 * house id passed through start. setupViews builds tab entries from tabTitles and links the pager
 * and CommonTabLayout both ways: page changes select the tab, and tab taps move the pager.
 * initData sets the toolbar title and the status bar color before setupViews runs. The screen
 * closes when an EventMessage named room_auth_done is delivered on the main thread.
 */
package com.caldazo.yymw.biz.mine.publish_house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.widget.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishHouseActivity extends MvpActivity<PublishContract.Presenter>
        implements ViewPager.OnPageChangeListener, OnTabSelectListener, PublishContract.View2 {

    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * The tab count comes from this array. It has to match PublishHouseAdapter.getCount, which is
     * fixed at 1, or tabs and pages fall out of step.
     */
    private String[] tabTitles = new String[]{"公寓"};
    private PublishHouseAdapter pagerAdapter;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Null when the intent carries no id extra. It is passed on unchanged to the adapter and then
     * the fragment.
     */
    private String houseId;

    @NonNull
    @Override
    protected PublishContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the intent without starting it, so the caller launches it. The id is stored under
     * the key id, which initData reads back.
     */
    public static Intent start(Context context, String id) {
        Intent intent = new Intent(context, PublishHouseActivity.class);
        intent.putExtra("id", id);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens.
        // STATE_ALWAYS_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_house;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.publish);
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.bg_edit));
        // houseId must be read before setupViews, which passes it to the adapter.
        houseId = getIntent().getStringExtra("id");
        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
        // Entries are appended to tabEntities, so running setupViews a second time would add the
        // tabs again.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        pagerAdapter = new PublishHouseAdapter(this, getSupportFragmentManager(), houseId);
        mVp.setAdapter(pagerAdapter);
        mVp.setCurrentItem(0);
        // The listener is added after setCurrentItem(0), so the initial selection does not call
        // onPageSelected before the tab layout has its data.
        mVp.addOnPageChangeListener(this);
        mTablayout.setTabData(tabEntities);
        mTablayout.setCurrentTab(0);
        mTablayout.setOnTabSelectListener(this);
    }

    @NonNull
    protected PublishContract.Presenter newPresenter() {
        return new PublishPresenter(this);
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab indicator in step when the user swipes between pages.
        mTablayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelect(int position) {
        // The opposite direction: a tab tap moves the pager.
        mVp.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventMessage message) {
        // Only this event name closes the screen; every other message is ignored.
        if (message.isNameEqual("room_auth_done")) {
            finish();
        }
    }
}
