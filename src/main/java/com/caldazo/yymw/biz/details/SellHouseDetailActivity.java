/*
 * Shows the detail page for one listing, identified by the "roomId" intent extra. initData asks
 * the presenter to load it, and the presenter answers through showEntity, showError, showRecommend
 * and showCollectResult. showEntity stores the bean in houseDetail, fills either the sale layout
 * or the rental layout depending on isSellType, and rebuilds the banner and the map panel. The
 * more-info, booking and share paths read that stored bean and do nothing until it is set; the
 * collect button needs only roomId. An "upHouseDetail" event reloads the same room, and the
 * activity lifecycle is forwarded to the map panel.
 */
package com.caldazo.yymw.biz.details;

import am.widget.stateframelayout.StateFrameLayout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.biz.home.house_detail.HouseDetailTabAdapter;
import com.caldazo.yymw.location.LocationService;
import com.caldazo.yymw.manager.ShareHelper;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventBusUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.HouseInfoBinder;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.CustomGridLayoutManager;
import com.caldazo.yymw.widget.HouseLabelUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is typed as HouseDetailPresenter, and the activity is its DetailView, so every
 * load result comes back through the interface methods below.
 */
public class SellHouseDetailActivity extends MvpActivity<HouseDetailPresenter> implements HouseDetailContract.DetailView {

    @BindView(R.id.toolbar_btn_collect)
    FrameLayout    mBtnCollect;
    @BindView(R.id.toolbar_btn_share)
    FrameLayout    mBtnShare;
    @BindView(R.id.iv_collect)
    ImageView      mIvCollect;
    @BindView(R.id.tv_title)
    TextView       mTvTitle;
    @BindView(R.id.tv_des)
    TextView       mTvDes;
    @BindView(R.id.tv_price)
    TextView       mTvPrice;
    @BindView(R.id.tv_unit)
    TextView       mTvUnit;
    @BindView(R.id.tv_area)
    TextView       mTvArea;
    @BindView(R.id.tv_size)
    TextView       mTvSize;
    @BindView(R.id.tv_layer)
    TextView       mTvLayer;
    @BindView(R.id.tv_ori)
    TextView       mTvOri;
    @BindView(R.id.tv_type)
    TextView       mTvType;
    @BindView(R.id.tv_lift)
    TextView       mTvLift;
    @BindView(R.id.tv_build)
    TextView       mTvBuild;
    @BindView(R.id.rv_furniture)
    RecyclerView   mRvFurniture;
    @BindView(R.id.rv_require)
    RecyclerView   mRvRequire;
    @BindView(R.id.ashd_btn_subscribe)
    TextView       mTvBtnSubscribe;
    /**
     * Both adapters are created again on each rental-type load, so they hold only the latest
     * bean's images and stay null for sale-type listings.
     */
    private HouseDetailTabAdapter furnitureAdapter;
    private HouseDetailTabAdapter requireAdapter;
    /**
     * Stays null until the first successful showEntity, which is why saveShownImage checks it.
     */
    private BannerManager    bannerManager;
    @BindView(R.id.ashd_llyt_parent)
    LinearLayout     mContainer;
    @BindView(R.id.ll_normal)
    LinearLayout      mLlNormal;
    @BindView(R.id.ll_sell)
    LinearLayout      mLlSell;
    /**
     * Latest bean passed to showEntity; null until then, so every reader except showEntity and
     * showRecommend checks it first.
     */
    private   HouseDetailBean   houseDetail;
    /**
     * Read once from the intent in initData and reused for each reload, collect and booking
     * request.
     */
    private   String            roomId;
    private   HouseMapPanel     houseDetailPanel;
    @BindView(R.id.rl_content)
    StateFrameLayout  mRlContent;
    /**
     * False until the first "upHouseDetail" event, and never reset after that, so every later load
     * skips the recommendation request.
     */
    private   boolean           needRefresh;
    @BindView(R.id.ashd_tv_title)
    TextView ashdTvTitle;
    @BindView(R.id.ashd_tv_price)
    TextView ashdTvPrice;
    @BindView(R.id.ashd_tv_type)
    TextView ashdTvType;
    @BindView(R.id.ashd_tv_area)
    TextView ashdTvArea;
    @BindView(R.id.ashd_tv_info1)
    TextView ashdTvInfo1;
    @BindView(R.id.ashd_tv_info2)
    TextView ashdTvInfo2;
    @BindView(R.id.ashd_tv_remarks)
    TextView ashdTvRemarks;

    @NonNull
    @Override
    protected HouseDetailPresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply a different
        // presenter.
        return newPresenter();
    }

    /**
     * Uses the same "roomId" extra key that initData reads; the two must stay in step with
     * getStartIntent.
     */
    public static void start(Context context, String id) {
        Intent i = new Intent(context, SellHouseDetailActivity.class);
        i.putExtra("roomId", id);
        context.startActivity(i);
    }

    /**
     * Builds the same intent as start but leaves launching to the caller.
     */
    public static Intent getStartIntent(Context context, String id) {
        Intent i = new Intent(context, SellHouseDetailActivity.class);
        i.putExtra("roomId", id);
        return i;
    }

    @NonNull
    protected HouseDetailPresenter newPresenter() {
        return new HouseDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_house_detail;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("房源详情");
        // Null if the activity was started without the extra; the value is passed to the presenter
        // unchecked.
        roomId = getIntent().getStringExtra("roomId");
        // The panel is built before the first load so that showEntity can always call
        // showHouse on it. The lifecycle callbacks still guard against null because they can run
        // before initData.
        houseDetailPanel = new HouseMapPanel(mContainer);
        presenter.loadDetail(roomId);
    }

    @Override
    public void showMessage(String message) {
        // Only dismisses the loading dialog; the message text is not displayed.
        hideLoading();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    protected void initListener() {

    }

    @Override
    public void showEntity(HouseDetailBean houseDetail) {
        // A null bean changes nothing: the content stays in its previous state and no error view
        // is shown.
        if (houseDetail != null) {
            // Switches the state layout back to its normal content, which also undoes an earlier
            // empty state set by showError.
            mRlContent.normal();
            mRlContent.setVisibility(View.VISIBLE);
            mBtnShare.setVisibility(View.VISIBLE);
            mBtnCollect.setVisibility(View.VISIBLE);
            this.houseDetail = houseDetail;
            // recommendations are only loaded on the first detail load, not after a refresh
            if (!needRefresh) {
                presenter.loadRecommend(1, roomId);
            }

            // Only the exact string "1" shows the selected icon; any other value, including null,
            // shows the default one.
            mIvCollect.setImageResource("1".equals(houseDetail.getIs_collect()) ? R.drawable.ic_collect_selected2 : R.drawable.ic_collect_default2);
            ashdTvRemarks.setText(houseDetail.getRemarkStr());
            // Exactly one of the two layouts is made visible in each branch, so a reload can move
            // between them.
            if (this.houseDetail.isSellType()) {
                mLlSell.setVisibility(View.VISIBLE);
                mLlNormal.setVisibility(View.GONE);

                ashdTvTitle.setText(houseDetail.getTitle());
                // In this branch the bean writes its own formatted values into the passed views.
                houseDetail.setRentView(ashdTvPrice);
                houseDetail.setRoomView(ashdTvType);
                houseDetail.setAcreageView(ashdTvArea);
                houseDetail.setInfo1(ashdTvInfo1);
                houseDetail.setInfo2(ashdTvInfo2);
            } else {
                // Both grids use five columns with scrolling turned off, and they are rebuilt on
                // every rental-type load.
                furnitureAdapter = new HouseDetailTabAdapter(this);
                CustomGridLayoutManager manager1 = new CustomGridLayoutManager(this, 5);
                manager1.setScrollEnabled(false);
                manager1.setSmoothScrollbarEnabled(true);
                mRvFurniture.setLayoutManager(manager1);
                mRvFurniture.setAdapter(furnitureAdapter);
                requireAdapter = new HouseDetailTabAdapter(this);
                CustomGridLayoutManager manager2 = new CustomGridLayoutManager(this, 5);
                manager2.setScrollEnabled(false);
                mRvRequire.setLayoutManager(manager2);
                mRvRequire.setAdapter(requireAdapter);
                mLlSell.setVisibility(View.GONE);
                mLlNormal.setVisibility(View.VISIBLE);

                // "5" selects 万元, "4" selects 元/m², and any other value selects 元/月; a null type
                // leaves the unit text as it already was.
                String rentType = houseDetail.getRent_type();
                if (rentType != null) {
                    switch (rentType) {
                        case "5":
                            mTvUnit.setText("万元");
                            break;
                        case "4":
                            mTvUnit.setText("元/m²");
                            break;
                        default:
                            mTvUnit.setText("元/月");
                            break;
                    }
                }

                mTvTitle.setText(houseDetail.getTitle());
                // The rent is shown as is, with no formatting, so the unit chosen above is its
                // only qualifier.
                mTvPrice.setText(String.valueOf(houseDetail.getRent()));
                mTvOri.setText(HouseLabelUtils.getOrientationText(houseDetail.getOrientation()));
                mTvArea.setText(houseDetail.getAcreage() + "m²");
                HouseInfoBinder.bindHouseInfo(mTvDes, houseDetail);
                mTvSize.setText(houseDetail.getRoomStr());
                // For example, floor 3 of total_floor 18 gives "3/18层".
                mTvLayer.setText(houseDetail.getFloor() + "/" + houseDetail.getTotal_floor() + "层");
                mTvType.setText(HouseLabelUtils.getTypeText(houseDetail.getType()));
                mTvLift.setText(houseDetail.getElevatorStr());
                mTvBuild.setText("建造于" + houseDetail.getBuild_year() + "年");
                ArrayList<ImgBean> furniture = houseDetail.getFurniture();
                furnitureAdapter.setImages(furniture);
                ArrayList<ImgBean> requirement = houseDetail.getRequirement();
                requireAdapter.setImages(requirement);
            }

            // The booking button is disabled only when is_booking is "1"; its label comes from the
            // bean on every load.
            mTvBtnSubscribe.setEnabled(!"1".equals(houseDetail.getIs_booking()));
            mTvBtnSubscribe.setText(houseDetail.getBooking_text());
            // A new manager is created on every load, so saveShownImage only reaches the dialog of the
            // latest one.
            bannerManager = new BannerManager(this);
            // A new banner is attached to the same parent container on each load.
            bannerManager.setData(mContainer, houseDetail.getImg());


            // houseDetailPanel is never null here because initData creates it before the first
            // load request.
            houseDetailPanel.showHouse(houseDetail);
        }
    }

    @Override
    public void showError() {
        // The state layout is made visible before it is switched to its empty state, so the error
        // still shows if nothing loaded yet.
        mRlContent.setVisibility(View.VISIBLE);
        mRlContent.empty();
    }

    @Override
    public void showRecommend(List<HouseBean> recommends, ArrayList<NetBean.ExtraBean.ConditionBean> condition) {
        // Depends on houseDetail being set. loadRecommend is only issued from showEntity
        // after that field is assigned.
        new RecommendPanel().showRecommend(mContainer, recommends, houseDetail.getType(), condition);
    }

    @Override
    public void showCollectResult(CollectOptBean collectInfo) {
        // opt_type 1 marks the listing as collected and 2 clears it; both post "update_collection"
        // so other screens can refresh. Any other value only shows a failure toast, and a null
        // result is ignored.
        if (collectInfo != null) {
            if (collectInfo.getOpt_type() == 1) {
                EventBusUtils.postEventName("update_collection");
                ToastUtils2.showToastString("收藏成功");
                mIvCollect.setImageResource(R.drawable.ic_collect_selected2);
            } else if (collectInfo.getOpt_type() == 2) {
                EventBusUtils.postEventName("update_collection");
                ToastUtils2.showToastString("取消收藏成功");
                mIvCollect.setImageResource(R.drawable.ic_collect_default2);
            } else {
                ToastUtils2.showToastString("操作失败");
            }
        }
    }

    @Override
    protected void saveShownImage() {
        // Does nothing before the first successful load.
        if (bannerManager != null) {
            bannerManager.savePhoto();
        }
    }

    @OnClick({R.id.toolbar_btn_collect, R.id.ashd_btn_info_more, R.id.ashd_btn_subscribe})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_collect:
                // The collect request needs only roomId, so it is sent even before the detail has
                // loaded.
                presenter.collect(roomId);
                break;
            case R.id.ashd_btn_info_more:
                if (houseDetail != null) {
                    MoreHouseDetailActivity.start(this, houseDetail.parameter);
                }
                break;
            case R.id.ashd_btn_subscribe:
                // An empty or null token sends the user to login instead of booking; with a token,
                // booking also waits for the detail to load.
                if (TextUtils.isEmpty(UserSession.getToken())) {
                    ActivityNavigator.openLogin(this, false);
                } else {
                    if (houseDetail != null)
                        ActivityNavigator.openBookViewing(this, houseDetail, roomId);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that can arrive before initData has created the
        // panel.
        if (houseDetailPanel != null)
            houseDetailPanel.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (houseDetailPanel != null)
            houseDetailPanel.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (houseDetailPanel != null)
            houseDetailPanel.destroy();

        // Stops the LocationService instance returned by getInstance when this activity is
        // destroyed.
        LocationService.getInstance().stop();
    }

    @Override
    protected void onShareClick(View v) {
        // Sharing is ignored until a detail has loaded, because the share data comes from the
        // bean.
        if (houseDetail != null)
            ShareHelper.shareFromContext(this, houseDetail.getShareBean());
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage eventMessage) {
        // Reloads the same room; needRefresh is set so this reload and all later ones skip
        // loadRecommend.
        if (eventMessage.isNameEqual("upHouseDetail")) {
            presenter.loadDetail(roomId);
            needRefresh = true;
        }
    }
}
