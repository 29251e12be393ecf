/*
 * Shows one event's detail page: the id passed by newIntent is read in initData and handed to the
 * presenter, whose loadDetail answers through showDetail with the text fields, sponsor list and
 * image banner. The loaded bean is kept in detailBean so the enter button can open the linked news
 * page. bannerManager is kept so saveShownImage can save the image being shown. An "upActDetail"
 * event bus message reloads the same id.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.biz.details.BannerManager;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.widget.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 活动详情页
 */
public class ActivityDetailActivity extends MvpActivity<ActivityDetailContract.Presenter> implements ActivityDetailContract.View2 {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_main)
    TextView mTvMain;
    @BindView(R.id.tv_support)
    TextView mTvSupport;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.ashd_llyt_parent)
    LinearLayout mContainer;
    private List<String> imageList;
    private String activityId;
    private ActivityDetailBean detailBean;
    private BannerManager bannerManager;

    public ActivityDetailActivity() {
        imageList = new ArrayList<>();
    }

    /**
     * Builds the launch intent; initData reads this same "id" extra, so any other caller must use
     * the same key.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ActivityDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acti_detail2;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.activity_detail);
        StatusBarUtils.setStatusBarColor(ActivityDetailActivity.this, ResourceUtils.getColor(R.color.bg_edit));
        // A missing extra leaves activityId null and no request is made, so the page stays empty.
        activityId = getIntent().getStringExtra("id");
        if (null != activityId) {
            presenter.loadDetail(activityId);
        }
    }

    @NonNull
    @Override
    protected ActivityDetailContract.Presenter createPresenter() {
        return new ActivityDetailPresenter(this);
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // 报名
                if (detailBean != null) {
                    // Taps before the first load finishes are ignored because detailBean is still
                    // null; after that, the news id of the most recently loaded bean is used.
                    ActivityNavigator.openNews(this, detailBean.getNews_id());
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void showDetail(ActivityDetailBean detailBean) {
        // A null bean leaves the previous content and detailBean untouched.
        if (detailBean != null) {
            this.detailBean = detailBean;
            String end_time = detailBean.getActivity_end_time();
            long start = System.currentTimeMillis();

            mTvTitle.setText(detailBean.getTitle());
            // Start and end both go through DateUtils.formatDate and are joined by a hyphen,
            // giving "start-end" on one line.
            mTvTime.setText(DateUtils.formatDate(detailBean.getActivity_time()) + "-"
                    + DateUtils.formatDate(end_time));
            mTvAddress.setText(detailBean.getLocation());
            mTvMain.setText(detailBean.getAuthor());
            // Sponsors arrive comma separated and each comma becomes a line break, so "A,B" shows
            // as A and B on two lines.
            mTvSupport.setText(detailBean.getSponsor().replace(",", "\n"));
            mTvInvite.setText(detailBean.getDescription());
            // A new BannerManager is made on each load, so saveShownImage only reaches the latest one.
            bannerManager = new BannerManager(this);
            bannerManager.setData(mContainer, detailBean.getImg());
        }
    }

    @Override
    protected void saveShownImage() {
        // Null until the first showDetail with a non-null bean, so a save request before then does
        // nothing.
        if (bannerManager != null) {
            bannerManager.savePhoto();
        }
    }

    @Override
    public void showProgressMessage(String message) {
        super.showProgressMessage(message);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }
    
    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        
        // Reloads with the id taken from the intent; the result comes back through showDetail,
        // which replaces the bean and the banner.
        if(message.isNameEqual("upActDetail")){
            presenter.loadDetail(activityId);
        }
    }
}
