/*
 * Hosts a two-page pager of login and register fragments under a sliding tab bar, and keeps tab
 * and page selection in step in both directions. initData reads the isInMine extra, builds a
 * LoginAdapter with it and the tab titles, and wires the pager to the tab layout; it uses the
 * bound view fields, so the layout must already be inflated and bound by then. Leaving by the back
 * key or by the close button posts refresh events, goes back to the main screen when launched with
 * isInMine, and then finishes.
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
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.TabEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements ViewPager.OnPageChangeListener, OnTabSelectListener {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.ll_tab)
    RelativeLayout mLlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    /**
     * The order here sets the page order: index 0 is the login tab and index 1 the register tab,
     * matching LoginAdapter.getItem.
     */
    private String[] tabTitles = {"登录","注册"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();

    private boolean fromMine;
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
        // Defaults to false when the extra is absent, and then leaving only finishes this screen.
        fromMine = getIntent().getBooleanExtra("isInMine",false);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        mVp.setAdapter(new LoginAdapter(this, getSupportFragmentManager(),fromMine, tabTitles));
        mVp.setCurrentItem(0);
        mVp.addOnPageChangeListener(this);
        mTablayout.setViewPager(mVp);
        mTablayout.setCurrentTab(0);
        mTablayout.setOnTabSelectListener(this);
        initListeners();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this intent be started from a context that is not an Activity,
     * such as the application.
     */
    public static Intent newIntent(Context context, @Nullable String msg,boolean isInMine) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KEY_ALERT", msg);
        intent.putExtra("isInMine", isInMine);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // These events go out on every exit through this method, not only after a successful
        // login.
        EventBus.getDefault().post(new EventMessage("upUserInfo"));
        EventBusUtils.postEventName("upMsg");
        if (fromMine){
            ActivityNavigator.startMain(this,3);
        }
        finish();
    }

    private void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({ R.id.ibtn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_close://关闭
                // Close reuses the back path, so it posts the same events and does the same
                // navigation.
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Mirrors pager swipes into the tab bar; onTabSelect does the reverse.
        mTablayout.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelect(int i) {
        mVp.setCurrentItem(i);
    }

    @Override
    public void onTabReselect(int i) {

    }
}
