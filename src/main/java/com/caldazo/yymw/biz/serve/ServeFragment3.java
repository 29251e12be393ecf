/*
 * Builds a services home screen from presenter replies: a status-bar spacer, a pull-to-refresh
 * layout, an image carousel, a notice marquee and two short service lists. loadData, and each
 * pull-to-refresh, asks ServePresenter for slides, activities and two service lists. The replies
 * arrive through the ServeView callbacks showSlides, showActivities, showServes and
 * showMoreServes, and each one replaces what its widget showed before. Taps on carousel pages,
 * list rows and bound buttons open other screens through ActivityNavigator or startActivity, and
 * the city picker reports back through onActivityResult. onUserVisible starts or stops the
 * carousel and marquee animation and is called from onResume and onPause.
 */
package com.caldazo.yymw.biz.serve;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.LazyLoadFragment;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.biz.home.UrlImageHolderView;
import com.caldazo.yymw.biz.mine.my_message.MessageActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.search.search_city.SearchCityActivity2;
import com.caldazo.yymw.biz.search.search_result_serve.SearchServeActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.ClipboardUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.StatusBarUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;
import com.caldazo.yymw.widget.DrawableTextView;
import com.caldazo.yymw.widget.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class ServeFragment3 extends LazyLoadFragment<ServePresenter> implements
        OnItemClickListener, ServeContract.ServeView {
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @BindView(R.id.notice_view)
    UPMarqueeView mNoticeView;
    @BindView(R.id.tv_city)
    DrawableTextView mTvCity;
    @BindView(R.id.rl_search)
    DrawableTextView mTvSearch;
    @BindView(R.id.sc)
    ScrollView mSc;
    private boolean mInitialized = true;
    private boolean mFirstLoad = true;
    public LocationClient mLocationClient = null;
    /**
     * Slides from the latest showSlides reply. onItemClick indexes into this list by carousel
     * position, so it must be the same list that was handed to initBanner.
     */
    private ArrayList<ImgBean> mBanners;
    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rv1)
    RecyclerView mRv1;
    @BindView(R.id.bg)
    LinearLayout mBg;
    /**
     * mAdapter backs mRv and is filled by showMoreServes; mAdapter1 backs mRv1 and is filled by
     * showServes.
     */
    private ServeRvAdapter mAdapter, mAdapter1;
    @BindView(R.id.statusBar)
    View mStatusBar;
    @BindView(R.id.sm)
    SmartRefreshLayout mSm;

    /**
     * Delegates to createPresenter, so each call returns a new presenter bound to this fragment.
     */
    @NonNull
    protected ServePresenter createPresenter2() {
        return createPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serve3, container, false);
    }

    @Override
    protected void initViews() {
        //沉浸状态栏
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context)
                        getActivity())));
        //设置
        mTvSearch.setText("需要什么服务");
        //使用刷新控件
        mSm.setRefreshHeader(new MaterialHeader(hostContext).setColorSchemeColors(ResourceUtils.getColor(R.color.themeColor)));
        // Both lists get a layout manager with scrolling turned off through
        // setScrollEnabled(false), so neither RecyclerView scrolls on its own.
        CustomLinearLayoutManager lm = new CustomLinearLayoutManager(hostContext);
        lm.setScrollEnabled(false);
        mRv.setLayoutManager(lm);
        mAdapter = new ServeRvAdapter(hostContext);
        mRv.setAdapter(mAdapter);

        CustomLinearLayoutManager lm2 = new CustomLinearLayoutManager(hostContext);
        lm2.setScrollEnabled(false);
        mRv1.setLayoutManager(lm2);
        mAdapter1 = new ServeRvAdapter(hostContext);
        mRv1.setAdapter(mAdapter1);
        //下拉刷新
        mSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh repeats the four requests that loadData makes, with the same
                // arguments, and the refresh indicator is closed only when the slide reply reaches
                // showSlides.
                presenter.loadSlides(2);
                presenter.loadActivities(1, 2);
                presenter.loadServes(1, "1", null,
                        null, null, null, null);
                presenter.loadMoreServes(1, null, "1", null,
                        null, null, null);
            }
        });
    }


    //设置通告区域
    ArrayList<ActivityBean> mActivities = new ArrayList<>();
    /**
     * Marquee pages built by fillNoticeViews, one page per pair of activities.
     */
    List<View> mNoticeViews = new ArrayList<>();

    /**
     * Steps through mActivities two at a time and inflates one item_notice2 row per step, showing
     * only the even-indexed title in tv1 and hiding tv2. For example, 5 activities give pages for
     * indices 0, 2 and 4, and the titles at 1 and 3 are not shown. The list is cleared first so
     * repeated replies do not pile up pages.
     */
    private void fillNoticeViews() {
        mNoticeViews.clear();
        for (int i = 0; i < mActivities.size(); i += 2) {
            final LinearLayout view = (LinearLayout) LayoutInflater.from(hostContext).inflate(R.layout.item_notice2, null);
            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
            view.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the title opens the activity list with argument 2, while a tap on
                    // the marquee page registered in showActivities passes 1.
                    ActivityNavigator.openActivityList(hostContext, 2);
                }
            });
            view.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            tv1.setText(mActivities.get(i).getTitle());
            view.findViewById(R.id.tv2).setVisibility(View.GONE);
            mNoticeViews.add(view);
        }
    }

    /**
     * Sets up the carousel: UrlImageHolderView draws each page, the indicator dots are centred,
     * pages advance every 3000 ms, this fragment receives clicks, and looping is on. Manual paging
     * is allowed so the user can also swipe.
     */
    private void initBanner(List<ImgBean> images) {
        mHomeBanner.setManualPageable(true);
        mHomeBanner.
                setPages(new CBViewHolderCreator() {
                    @Override
                    public UrlImageHolderView createHolder() {
                        return new UrlImageHolderView();
                    }
                }, images).setPointViewVisible(true).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000L)
                .setOnItemClickListener(this).setCanLoop(true);
    }

    /**
     * Routes a carousel tap by the slide's redirect type. A slide without redirect_param, or with
     * a type not listed here, does nothing.
     */
    @Override
    public void onItemClick(int position) {
        //这里处理点击的事件
        ImgBean data = mBanners.get(position);
        //如果地址链接不为空，则表示可以跳转
        if (data.getRedirect_param() != null) {
            ImgBean.RedirectParamBean.ParamBean param = data.getRedirect_param().getParam();
            switch (data.getRedirect_param().getType()) {
                case "user":
                    startActivity(UserInfoActivity.newIntent(hostContext));
                    break;
                case "room":
                    // The room, activity, service and url cases all pass param.getContent(); only
                    // news reads the string array.
                    ActivityNavigator.openRoomDetail(hostContext, param.getContent());
                    break;
                case "news":
                    // The first news param is the news id.
                    String[] newsParam = param.getNewsParam();
                    ActivityNavigator.openNews(hostContext, newsParam[0]);
                    break;
                case "activity":
                    ActivityNavigator.openActivityDetail(hostContext, param.getContent());
                    break;
                case "service":
                    ActivityNavigator.openServeDetail(hostContext, param.getContent());
                    break;
                case "url":
                    ActivityNavigator.openWeb(hostContext, param.getContent());
                    break;
            }
        }
    }

    @NonNull
    protected ServePresenter createPresenter() {
        return new ServePresenter(this);
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToast(message);
    }

    /**
     * Shows only the first three hot services. A shorter list shows all of its entries. The
     * adapter is cleared before adding, so each reply replaces the previous one.
     */
    @Override
    public void showServes(ArrayList<ServeBean> list) {
        ArrayList<ServeBean> data = new ArrayList<>();
        data.addAll(list.subList(0, Math.min(3, list.size())));
        mAdapter1.clearItems();
        mAdapter1.addItems(data);
    }

    @Override
    public void showMoreServes(ArrayList<ServeBean> list) {
        // Trims the reply the same way as showServes, keeping at most the first three entries: a
        // 10-item reply shows items 0 to 2, and an empty reply empties the list. This one feeds
        // mAdapter and mRv.
        ArrayList<ServeBean> data2 = new ArrayList<>();
        data2.addAll(list.subList(0, Math.min(3, list.size())));
        mAdapter.clearItems();
        mAdapter.addItems(data2);
    }

    @Override
    public void showActivities(ArrayList<ActivityBean> list) {
        // Keeps the reply list, then rebuilds the pages before handing them to the marquee,
        // because setViews receives the finished page list.
        this.mActivities = list;
        fillNoticeViews();
        mNoticeView.setViews(mNoticeViews);
        mNoticeView.setOnItemClickListener(new UPMarqueeView.MarqueeItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Any page tap opens the activity list with argument 1, whatever position was
                // tapped.
                ActivityNavigator.openActivityList(hostContext, 1);
            }
        });
    }

    @Override
    public void showSlides(ArrayList<ImgBean> banners) {
        //停止刷新
        mSm.finishRefresh();
        //初始化轮播图
        this.mBanners = banners;
        initBanner((List) banners);
    }

    /**
     * Left empty: the refresh indicator is closed in showSlides instead.
     */
    @Override
    public void setRefreshing(boolean isLoading) {
    }

    /**
     * Autoplay is tied to the lifecycle only while isVisibleToUser is set. A fragment that is paused or
     * resumed while not visible leaves the carousel and marquee alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
            onUserVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            onUserVisible(false);
        }
    }

    /**
     * true restarts carousel paging at the same 3000 ms interval that initBanner uses and restarts
     * the marquee flipping; false stops both.
     */
    @Override
    protected void onUserVisible(boolean autoPlay) {
        if (autoPlay) {
            mHomeBanner.startTurning(3000L);
            mNoticeView.startFlipping();
        } else {
            mHomeBanner.stopTurning();
            mNoticeView.stopFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Both lists get the same handlers. A row tap opens the service detail by the bean's id, and a
     * phone tap copies the passed string to the clipboard.
     */
    @Override
    protected void initData() {
        mAdapter.setOnItemClickListener(new ServeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ServeBean bean) {
                ActivityNavigator.openServeDetail(hostContext, bean.getId());
            }

            @Override
            public void onPhoneClick(View view, String id) {
                ClipboardUtils.copy(view.getContext(), id);
            }
        });
        mAdapter1.setOnItemClickListener(new ServeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ServeBean bean) {
                ActivityNavigator.openServeDetail(hostContext, bean.getId());
            }

            @Override
            public void onPhoneClick(View view, String id) {
                ClipboardUtils.copy(view.getContext(), id);
            }
        });
    }

    protected void onLazyInit() {

    }

    /**
     * Handles every bound button. tv_more and tv_more1 both open SearchServeActivity, and the
     * message icon opens login instead when no user is logged in. The four category buttons open
     * the service list with codes "1" to "4", in the order move, repair, clean, idle.
     */
    @OnClick({R.id.tv_more, R.id.iv_msg, R.id.rl_search, R.id.tv_city,R.id.tv_more1,
            R.id.dt_move, R.id.dt_repair, R.id.dt_clean,R.id.dt_idle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                openActivity(SearchServeActivity.class, false);
                break;
            case R.id.iv_msg:
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.openLogin(hostContext, false);
                } else {
                    openActivity(MessageActivity.class, false);
                }
                break;
            case R.id.rl_search:
                ActivityNavigator.openSearch(hostContext, 2);
                break;
            case R.id.tv_city:
                if (!(hostContext instanceof SearchCityActivity2)) {
                    // onActivityResult matches request code 111 to read the chosen city back.
                    startActivityForResult(new Intent(hostContext, SearchCityActivity2.class), 111);
                }
                break;
            case R.id.tv_more1:
                openActivity(SearchServeActivity.class, false);
                break;
            case R.id.dt_move:
                ActivityNavigator.openServeList(hostContext, "1", null, null);
                break;
            case R.id.dt_repair:
                ActivityNavigator.openServeList(hostContext, "2", null, null);
                break;
            case R.id.dt_clean:
                ActivityNavigator.openServeList(hostContext, "3", null, null);
                break;
            case R.id.dt_idle:
                ActivityNavigator.openServeList(hostContext, "4", null, null);
                break;
        }
    }

    /**
     * The city picker (request 111) can answer in two ways. RESULT_OK carries a DistrictBean under
     * "bean", whose region name is shown, while result code 2 carries a plain "city" string.
     * Request 1 with RESULT_OK shows the latitude, longitude and address extras in a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && resultCode == getActivity().RESULT_OK) {
            ToastUtils2.showToast("维度:" + data.getStringExtra("getLatitude")
                    + "\n精度:" + data.getStringExtra("getLongitude") + "\n地址:" + data.
                    getStringExtra("getAddress"));
        }
        //选择城市
        if (111 == requestCode && resultCode == getActivity().RESULT_OK) {
            //城市
            DistrictBean bean = (DistrictBean) data.getSerializableExtra("bean");
            mTvCity.setText(bean.getRegion_name());
        }
        if (111 == requestCode && resultCode == 2) {
            String city = data.getStringExtra("city");
            mTvCity.setText(city);
        }
    }

    @Override
    public void showError(String message, int code) {
        super.showError(message, code);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Issues the four requests that fill the screen. Each reply updates its own widget, so the
     * order in which they arrive does not change the final screen.
     */
    @Override
    protected void loadData() {
        presenter.loadActivities(1, 2);
        //获取首页轮播图
        presenter.loadSlides(2);
        presenter.loadServes(1, "1", null,
                null, null, null, null);
        presenter.loadMoreServes(1, null, "1", null,
                null, null, null);
    }
}
