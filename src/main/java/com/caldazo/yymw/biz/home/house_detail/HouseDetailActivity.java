/*
 * Shows one house listing: initData reads the house id, creates the HouseMapPanel and the two
 * five-column image grids, and asks the presenter for the detail. showHouseDetail stores the bean,
 * requests recommendations, and fills the labels, banner, panel and grids; showRecommend later
 * lays the recommendations out using the stored house type. The collect button goes through the
 * presenter's toggleCollect, and its outcome arrives in showCollectResult, which updates the
 * collect icon and posts an event bus name. The detail reloads on "upHouseDetail" messages and on
 * each resume after a detail has been shown, and the panel follows the resume, pause and destroy
 * callbacks.
 */
package com.caldazo.yymw.biz.home.house_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CollectOptBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.biz.details.BannerManager;
import com.caldazo.yymw.biz.details.HouseMapPanel;
import com.caldazo.yymw.biz.details.RecommendPanel;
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
 * @Description: 详情
 */
public class HouseDetailActivity extends MvpActivity<HouseDetailContract.Presenter> implements ViewPager.OnPageChangeListener, OnItemClickListener, HouseDetailContract.HouseDetailView {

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
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    @BindView(R.id.tv_layer)
    TextView mTvLayer;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_lift)
    TextView mTvLift;
    @BindView(R.id.tv_build)
    TextView mTvBuild;
    @BindView(R.id.rv_furniture)
    RecyclerView mRvFurniture;
    @BindView(R.id.rv_require)
    RecyclerView mRvRequire;
    @BindView(R.id.tv_ori)
    TextView mTvOri;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_see)
    TextView mTvSee;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.toolbar_btn_collect)
    FrameLayout mBtnCollect;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.toolbar_btn_share)
    FrameLayout mToolbarBtnShare;

    /**
     * Both adapters are made in setupRecyclerViews and filled by showHouseDetail from the
     * furniture and requirement image lists.
     */
    private HouseDetailTabAdapter furnitureAdapter;
    private HouseDetailTabAdapter requireAdapter;
    private BannerManager bannerManager;
    /**
     * Stays null when the intent carries no "id" extra or an empty one; every load, toggle,
     * recommendation and booking call passes this value.
     */
    private String houseId;
    private List<String> pageUrls = new ArrayList<>();
    /**
     * Null until the first showHouseDetail with a non-null bean; booking, sharing, recommendations
     * and the resume reload all depend on it being set.
     */
    private HouseDetailBean houseDetail;
    private HouseMapPanel houseContainer;

    public HouseDetailActivity() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_detail2;
    }


    @NonNull
    @Override
    protected HouseDetailContract.Presenter createPresenter() {
        return new HouseDetailPresenter(this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            houseId = getIntent().getStringExtra("id");
        }

        setToolbarTitleRes(R.id.toolbar, R.string.house_detail);
        mBtnCollect.setVisibility(View.VISIBLE);
        // The panel is made before the load request because showHouseDetail hands it the house.
        houseContainer = new HouseMapPanel(mLlContainer);
        presenter.loadHouseDetail(houseId);
        setupRecyclerViews();
        initListeners();
        initTabs();
    }



    protected void releaseResources() {
         LocationService.getInstance().start();
    }

    private void initListeners() {
    }

    // activity_house_detail2 has no tab row, so there is nothing to set up here.
    private void initTabs() {
    }

    private void setupRecyclerViews() {
        furnitureAdapter = new HouseDetailTabAdapter(this);
        // Five cells per row with the grid's own scrolling turned off; the requirement grid gets
        // the same settings except the smooth scrollbar.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this, 5);
        layoutManager.setScrollEnabled(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRvFurniture.setLayoutManager(layoutManager);
        mRvFurniture.setAdapter(furnitureAdapter);
        requireAdapter = new HouseDetailTabAdapter(this);
        CustomGridLayoutManager layoutManager2 = new CustomGridLayoutManager(this, 5);
        layoutManager2.setScrollEnabled(false);
        mRvRequire.setLayoutManager(layoutManager2);
        mRvRequire.setAdapter(requireAdapter);
    }


    @OnClick({R.id.toolbar_btn_collect, R.id.tv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_collect:
                // The collect state is flipped on the presenter side and the outcome arrives in
                // showCollectResult; the icon is not changed here.
                presenter.toggleCollect(houseId);
                break;
            case R.id.tv_see:// 我要看房
                // Booking opens only after a detail has loaded, since the booking screen takes the
                // bean as well as the id.
                if (houseDetail != null)
                    ActivityNavigator.openBookViewing(this, houseDetail, houseId);
                break;
            default:
                break;
        }

    }


    /**
     * 房屋详细信息
     */
    @Override
    public void showHouseDetail(HouseDetailBean houseDetail) {
        if (houseDetail != null) {
            this.houseDetail = houseDetail;
            // Recommendations are requested only from here, after houseDetail is stored, because
            // showRecommend reads the house type from it; each reload of the detail requests them
            // again.
            presenter.loadRecommend(1, houseId);
            bannerManager = new BannerManager(this);
            bannerManager.setData(mLlContainer, houseDetail.getImg());
            // Rent type "4" shows the price per square metre, "5" in units of ten thousand yuan,
            // and any other value per month; a null type leaves the unit text as it was.
            String rent_type = houseDetail.getRent_type();
            if (rent_type != null) {
                switch (rent_type) {
                    case "4":
                        mTvUnit.setText("元/m²");
                        break;
                    case "5":
                        mTvUnit.setText("万元");
                        break;
                    default:
                        mTvUnit.setText("元/月");
                        break;
                }
            }
            mTvTitle.setText(houseDetail.getTitle());
            mTvPrice.setText(String.valueOf(houseDetail.getRent()));
            mTvOri.setText(HouseLabelUtils.getOrientationLabel(houseDetail.getOrientation()));
            mTvArea.setText(houseDetail.getAcreage() + "m²");

            HouseInfoBinder.bindHouseInfo(mTvDes, houseDetail);

            mTvSize.setText(houseDetail.getRoomStr());
            // Floor and total are joined with a slash and the floor suffix, so floor 3 of 18 shows
            // as "3/18层".
            mTvLayer.setText(houseDetail.getFloor() + "/" + houseDetail.getTotal_floor() + "层");
            mTvType.setText(HouseLabelUtils.getTypeLabel(houseDetail.getType()));
            mTvLift.setText(houseDetail.getElevatorStr());
            mTvBuild.setText("建造于" + houseDetail.getBuild_year() + "年");
            houseContainer.showHouse(houseDetail);
            // Only the exact string "1" counts as collected; null or any other value shows the
            // default icon.
            if ("1".equals(houseDetail.getIs_collect())) {
                mIvCollect.setImageResource(R.drawable.ic_collect_selected2);
            } else {
                mIvCollect.setImageResource(R.drawable.ic_collect_default2);
            }

            // An is_booking of "1" disables the viewing button; any other value, null included,
            // re-enables it, so a later reload can change the state in either direction.
            if ("1".equals(houseDetail.getIs_booking())) {
                mTvSee.setEnabled(false);
            } else {
                mTvSee.setEnabled(true);
            }
            ArrayList<ImgBean> furnitures = houseDetail.getFurniture();
            // A null list leaves the grid with whatever images it held before.
            if (furnitures != null) {
                furnitureAdapter.setImages(furnitures);
            }
            ArrayList<ImgBean> requires = houseDetail.getRequirement();
            if (requires != null) {
                requireAdapter.setImages(requires);
            }
            // Empty or null remarks show "无" instead of a blank line.
            if (TextUtils.isEmpty(houseDetail.getRemarks())) {
                mTvMsg.setText("无");
            } else {
                mTvMsg.setText(houseDetail.getRemarks());
            }
        }
    }

    @Override
    public void showRecommend(ArrayList<HouseBean> beans) {
        new RecommendPanel().showRecommend(mLlContainer, beans, houseDetail.getType(), null);
    }

    @Override
    public void showCollectResult(CollectOptBean result) {
        if (result != null) {

            // Opt type 1 means the house was added and 2 that it was removed, and both post the
            // "update_collection" event name; any other code only shows the failure toast and
            // leaves the icon as it is.
            if (result.getOpt_type() == 1) {
                EventBusUtils.postEventName("update_collection");
                ToastUtils2.showToastString("收藏成功");
                mIvCollect.setImageResource(R.drawable.ic_collect_selected2);
            } else if (result.getOpt_type() == 2) {
                EventBusUtils.postEventName("update_collection");
                ToastUtils2.showToastString("取消收藏成功");
                mIvCollect.setImageResource(R.drawable.ic_collect_default2);
            } else {
                ToastUtils2.showToastString("操作失败");
            }
        }
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTvIndex.setText(String.valueOf(position + 1) + "/" + pageUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onMessageEvent(@NonNull EventMessage message) {
        // The name is compared from the literal's side, so a message with a null name is simply
        // ignored.
        if ("upHouseDetail".equals(message.getName())) {
            // 刷新房屋
            presenter.loadHouseDetail(houseId);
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
    protected void onShareClick(View view) {
        // Sharing does nothing before the detail is loaded, since the share data comes from the
        // bean.
        if (null != houseDetail)
            ShareHelper.shareFromContext(this, houseDetail.getShareBean());
    }

    @Override
    protected void saveShownImage() {
        if (bannerManager != null) {
            bannerManager.savePhoto();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != houseContainer)
            houseContainer.resume();

        // Reloads only once a detail has been shown, so coming back to this screen refreshes the
        // collect and booking state, while a resume before the first load sends no second request.
        if (null != houseDetail)
            presenter.loadHouseDetail(houseId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and destroy are forwarded to the panel after the base activity's own handling.
        if (null != houseContainer)
            houseContainer.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != houseContainer)
            houseContainer.destroy();
    }
}
