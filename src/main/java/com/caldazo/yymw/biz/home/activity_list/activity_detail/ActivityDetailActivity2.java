/*
 * Shows the detail page of a single activity and lets the user join it. initData reads the id
 * extra written by newIntent and asks the presenter to load the detail. showDetail then fills the
 * texts, builds an image banner and sets the join button state. Tapping a banner image opens a
 * full-screen PreviewLayout on top of the content view, and onBackPressed closes that preview
 * before leaving the page. The join button is disabled on click, then kept disabled by
 * onActionSuccess or enabled again by showMessage2, depending on the outcome.
 */
package com.caldazo.yymw.biz.home.activity_list.activity_detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.ActivityDetailBean;
import com.caldazo.yymw.biz.home.RoundImageHolderView;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.DateFormatUtils;
import com.caldazo.yymw.widget.preview.PreviewLayout;
import com.caldazo.yymw.widget.preview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity2 extends MvpActivity<ActivityDetailContract.JoinPresenter> implements ViewPager.OnPageChangeListener,
        OnItemClickListener, ActivityDetailContract.JoinView {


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
    Button mBtnEnter;
    private String mActivityId;
    private ActivityDetailBean mActivityDetail;
    /**
     * Filled in parallel by showDetail: thumbs for the preview, URLs for the banner and the page
     * counter.
     */
    private List<ThumbViewInfo> mThumbInfos = new ArrayList<>();
    private FrameLayout mContentView;
    private PreviewLayout mPreviewLayout;
    private List<String> mImageUrls = new ArrayList<>();

    @NonNull
    @Override
    protected ActivityDetailContract.JoinPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another presenter.
        return newPresenter();
    }

    /**
     * The extra key "id" must match the one read in initData.
     */
    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ActivityDetailActivity2.class);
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
        StatusBarUtils.setColor(this, ResourceUtils.getColor(R.color.bg_edit));
        // The content view is kept so the preview layout can later be added to it and found by
        // onBackPressed.
        mContentView = (FrameLayout) findViewById(android.R.id.content);
        mPreviewLayout = new PreviewLayout(this);
        mActivityId = getIntent().getStringExtra("id");
        // Without an id no detail is requested and the page stays empty.
        if (mActivityId != null) {
            presenter.loadDetail(mActivityId);
        }
    }

    @NonNull
    protected ActivityDetailContract.JoinPresenter newPresenter() {
        return new ActivityDetailPresenterImpl(this);
    }

    @Override
    public void showDetail(ActivityDetailBean detail) {
        if (detail != null) {
            this.mActivityDetail = detail;
            // An is_join of "1" means already joined, so the button is greyed and disabled; any
            // other value enables it.
            if ("1".equals(detail.getIs_join())) {
                mBtnEnter.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cccccc));
                mBtnEnter.setEnabled(false);
            } else {
                mBtnEnter.setBackgroundColor(ContextCompat.getColor(this, R.color.themeColor));
                mBtnEnter.setEnabled(true);
            }
            // Empty image strings are skipped, but each kept thumb keeps its index in the original
            // list. For ["a", "", "b"] the thumbs are (a, 0) and (b, 2), while the URL list is [a,
            // b] and the counter reads 1/2.
            for (int i = 0; i < detail.getImg().size(); i++) {
                if (!TextUtils.isEmpty(detail.getImg().get(i))) {
                    mThumbInfos.add(new ThumbViewInfo(detail.getImg().get(i), i));
                    mImageUrls.add(detail.getImg().get(i));
                }
            }
            mTvIndex.setText(String.valueOf("1/" + mImageUrls.size()));
            setupBanner(mImageUrls);
            mTvTitle.setText(detail.getTitle());
            mTvTime.setText(DateFormatUtils.formatDate(detail.getActivity_time()) + "-" + DateFormatUtils.formatDate(detail.getActivity_end_time()));
            mTvAddress.setText(detail.getLocation());
            mTvMain.setText(detail.getAuthor());
            // Commas in the sponsor string become line breaks, so each sponsor gets its own line.
            mTvSupport.setText(detail.getSponsor().replace(",", "\n"));
            mTvInvite.setText(detail.getDescription());
        }
    }

    private void setupBanner(List<String> imageUrls) {
        mBanner.setPages(new CBViewHolderCreator<RoundImageHolderView>() {
            @Override
            public RoundImageHolderView createHolder() {
                return new RoundImageHolderView();
            }
        }, imageUrls)
                .setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener(this)
                .setOnItemClickListener(this);
        if (imageUrls.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }
    }

    @Override
    public void onActionSuccess() {
        // After a successful join the button stays disabled and takes the grey text colour as its
        // background, so it cannot be pressed again.
        ToastUtils2.showToast("操作成功");
        mBtnEnter.setBackgroundColor(ContextCompat.getColor(this, R.color.textColor_999999));
        mBtnEnter.setEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Banner positions are zero-based, so page 0 of three shows 1/3.
        mTvIndex.setText(String.valueOf(position + 1) + "/" + mImageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(int position) {
        // Every thumb gets the banner's on-screen rectangle as bounds, so the preview's enter
        // animation starts from the banner area whichever image was tapped.
        Rect rect = new Rect();
        int[] location = new int[2];
        mBanner.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        rect.set(left, top, left + mBanner.getWidth(), top +
                mBanner.getHeight());
        for (int i = 0; i < mThumbInfos.size(); i++) {
            ThumbViewInfo thumbViewInfo =
                    mThumbInfos.get(i);
            thumbViewInfo.setBounds(rect);
        }
        mPreviewLayout.show(mThumbInfos, position);
        mPreviewLayout.scheduleEnterAnimation();
        // Adding the preview as the last child of the content view is what onBackPressed checks
        // for.
        mContentView.addView(mPreviewLayout);
    }

    @Override
    public void onBackPressed() {
        // Before initData has run, back presses are ignored.
        if (mContentView != null) {
            // If the preview is the topmost child, back animates it out instead of closing the
            // page.
            if (mContentView.getChildAt(mContentView.getChildCount() - 1) instanceof PreviewLayout) {
                mPreviewLayout.animateOut();
            } else {
                super.onBackPressed();
            }
        }
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                // The button is disabled right away, so further taps are blocked until a success
                // or message response decides its state.
                presenter.joinActivity(mActivityId);
                mBtnEnter.setEnabled(false);
                break;
        }
    }

    @Override
    public void showError(String msg, int code) {
        super.showError(msg, code);
    }

    @Override
    public void showMessage2(String msg) {
        super.showMessage2(msg);
        // A failed join leaves the button usable again so the user can retry.
        if (mActivityDetail != null && !"1".equals(mActivityDetail.getIs_join())) {
            mBtnEnter.setEnabled(true);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

}
