/*
 * Hosts a two-tab screen whose pages come from LoginAdapter and whose sliding tab strip is linked
 * to the pager, with selection mirrored in both directions. start builds the launching Intent.
 * initData reads the isInMine flag from that Intent and hands it to the adapter along with the
 * titles. onBackPressed posts refresh events and, when the flag is set, opens the main screen
 * before finishing.
 */
package com.caldazo.yymw.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.TabItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.ll_tab)
    RelativeLayout mLlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    // 标题
    private String[] titles = {"登录", "注册"};
    // tab 实体
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Read once in initData. It is false when the Intent carries no isInMine extra, and in that
     * case back does not return to the main screen.
     */
    private boolean isInMine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        isInMine = getIntent().getBooleanExtra("isInMine", false);

        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabItem(titles[i]));
        }

        mVp.setAdapter(new LoginAdapter(this, getSupportFragmentManager(),isInMine, titles));
        mVp.setCurrentItem(0);
        mVp.addOnPageChangeListener(this);

        // The adapter is set before setViewPager so the strip has the pager's pages to build its
        // tabs from.
        mTablayout.setViewPager(mVp);
        mTablayout.setCurrentTab(0);
        mTablayout.setOnTabSelectListener(this);
        initListener();
    }


    /**
     * Builds the Intent for this screen but does not start it. FLAG_ACTIVITY_NEW_TASK lets a
     * caller holding a non-Activity Context launch it.
     */
    public static Intent start(Context context, @Nullable String alert,boolean isInMine) {
        Intent intent = new Intent(context, LoginActivity2.class);
        intent.putExtra("KEY_ALERT", alert);
        intent.putExtra("isInMine",isInMine);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // Both refresh events go out on every back press, one through EventBus directly and one by
        // name through EventBusUtils.
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        EventBusUtils.postEventName("upMsg");
        // Only when opened with isInMine true does back open the main screen, passing 0. finish
        // runs in both cases.
        if (isInMine)
            ActivityNavigator.startMain(this, 0);
        finish();
    }

    private void initListener() {
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({})
    public void onClick(View view) {

        switch (view.getId()) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils2.showToast(message);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        mTablayout.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int position) {
        mVp.setCurrentItem(position);

    }

    @Override
    public void onTabReselect(int position) {

    }

}
