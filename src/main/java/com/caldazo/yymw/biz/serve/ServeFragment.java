/*
 * Drives the service home screen: a slide banner, a flipping notice marquee of activities, two
 * short service lists, a city label, an unread badge and a row of shortcuts. loadData, or a pull
 * to refresh, asks ServePresenter for slides, activities and two service lists. The presenter
 * answers through the show* callbacks, each of which rebuilds its widget. onResume, onPause and
 * the lazy-load visibility hook all go through onUserVisible, which refreshes the badge and city
 * label and then either loads data or restarts the banner and marquee; it stops both when the
 * screen is hidden. Taps reach ActivityNavigator through onViewClicked, the banner's onItemClick
 * and the adapters' listeners.
 */
package com.caldazo.yymw.biz.serve;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.base.LazyLoadFragment;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.biz.home.UrlImageHolderView;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.select_city.SelectCityActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.PhoneDialer;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;
import com.caldazo.yymw.widget.DrawableTextView;
import com.caldazo.yymw.widget.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 服务首页
 */
public class ServeFragment extends LazyLoadFragment implements OnItemClickListener, ServeContract.ServeView {

    @BindView(R.id.notice_view)
    UPMarqueeView mNoticeView;
    @BindView(R.id.tv_city)
    DrawableTextView mTvCity;
    @BindView(R.id.rl_search)
    DrawableTextView mTvSearch;
    @BindView(R.id.sc)
    ScrollView mSc;
    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.rv1)
    RecyclerView mRv1;
    @BindView(R.id.bg)
    LinearLayout mBg;
    @BindView(R.id.sm)
    SmartRefreshLayout mSm;
    @BindView(R.id.tv_read_num)
    TextView mTvReadNum;
    /**
     * List filled only by showMoreServes, with its item taps wired in initData.
     */
    private ServeRvAdapter rvAdapter;
    /**
     * Slides last passed to initBanner. onItemClick indexes into this list by banner position, so
     * it must hold the same list the banner pages were built from.
     */
    private ArrayList<ImgBean> banners;
    /**
     * List filled only by showServes, with its item taps wired in initData.
     */
    private ServeRvAdapter rv1Adapter;

    private static final String[] locationPermissions = new String[]
            {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,};
    /**
     * Activities behind the marquee, replaced as a whole by showActivities. noticeViews holds the
     * row views built from them and is cleared on each rebuild.
     */
    ArrayList<ActivityBean> notices = new ArrayList<>();
    List<View> noticeViews = new ArrayList<>();
    private boolean firstLoad = true;
    public LocationClient locationClient = null;
    private boolean firstShow = true;

    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegates to newPresenter. The rest of the class casts presenter to ServePresenter, so
        // whatever is returned must be one.
        return newPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_serve,container,false);
    }

    @Override
    protected void onViewBound() {
        mTvSearch.setText("需要什么服务");
        // Each list gets its own adapter and a layout manager with scrolling turned off. The item
        // click listeners are attached later in initData.
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(hostContext);
        customLinearLayoutManager.setScrollEnabled(false);
        mRv.setLayoutManager(customLinearLayoutManager);
        rvAdapter = new ServeRvAdapter(hostContext);
        mRv.setAdapter(rvAdapter);

        CustomLinearLayoutManager customLinearLayoutManager1 = new CustomLinearLayoutManager(hostContext);
        customLinearLayoutManager1.setScrollEnabled(false);
        mRv1.setLayoutManager(customLinearLayoutManager1);
        rv1Adapter = new ServeRvAdapter(hostContext);
        mRv1.setAdapter(rv1Adapter);

        // Pull to refresh fires the same four requests as loadData. The spinner is finished only
        // in showSlides, so it stays up until the slides arrive.
        mSm.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((ServePresenter) presenter).loadSlides(2);
                ((ServePresenter) presenter).loadActivities(1,2);
                ((ServePresenter) presenter).loadServes(1,"1",null,null,null,null,null);
                ((ServePresenter) presenter).loadMoreServes(1,null,"1",null,null,null,null);
            }
        });
    }

    /**
     * Builds one marquee row per pair of notices by stepping two at a time, but only the first
     * notice of each pair is shown because tv2 is hidden. With five notices, i runs 0, 2 and 4,
     * giving three rows titled from notices 0, 2 and 4.
     */
    private void initNoticeViews() {
        noticeViews.clear();
        for (int i = 0; i < notices.size(); i += 2) {
            @SuppressLint("InflateParams") LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(hostContext).inflate(R.layout.item_notice2, null);
            final TextView tv1 = (TextView) linearLayout.findViewById(R.id.tv1);
            final TextView tv2 = (TextView) linearLayout.findViewById(R.id.tv2);

            // Tapping the shown title opens the activity list with 2, while the marquee's own item
            // listener in showActivities passes 1.
            linearLayout.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivityList(hostContext,2);
                }
            });
            linearLayout.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            tv1.setText(notices.get(i).getTitle());
            linearLayout.findViewById(R.id.tv2).setVisibility(View.GONE);
            noticeViews.add(linearLayout);
        }
    }

    /**
     * Runs again on every showSlides. Each image becomes a UrlImageHolderView page, with centered
     * indicator dots, a turn every 3000 ms, looping, and taps routed to onItemClick.
     */
    private void initBanner(List<ImgBean> imgs1) {
        mHomeBanner.setManualPageable(true);
        mHomeBanner.setPages(new CBViewHolderCreator<UrlImageHolderView>() {
            @Override
            public UrlImageHolderView createHolder() {
                return new UrlImageHolderView();
            }
        }, imgs1).setPointViewVisible(true).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000L)
                .setOnItemClickListener(this).setCanLoop(true);

    }

    @Override
    public void onItemClick(int position) {
        // The banner was given the same list that showSlides stored in banners, so position picks
        // the slide that was tapped.
        ImgBean imgBean = banners.get(position);

        // A slide without redirect_param, or with a type not listed below, does nothing on tap.
        // The service, room, activity and url cases forward the param's content; news passes the
        // first element of its news param array instead.
        if (imgBean.getRedirect_param() != null) {
            ImgBean.RedirectParamBean.ParamBean param = imgBean.getRedirect_param().getParam();
            switch (imgBean.getRedirect_param().getType()) {
                case "user":
                    startActivity(UserInfoActivity.newIntent(hostContext));
                    break;
                case "service":
                    ActivityNavigator.openServeDetail(hostContext, param.getContent());
                    break;
                case "room":
                    ActivityNavigator.openRoomDetail(hostContext,param.getContent());
                    break;
                case "activity":
                    ActivityNavigator.openActivityDetail(hostContext, param.getContent());
                    break;
                case "news":
                    String[] newsParam = param.getNewsParam();
                    ActivityNavigator.openNews(hostContext, newsParam[0]);
                    break;
                case "url":
                    ActivityNavigator.openWeb(hostContext, param.getContent());
                    break;
            }
        }

    }

    /**
     * 创建初始化presenter
     *
     * @return presenter
     */
    @NonNull
    protected ServePresenter newPresenter() {
        // The presenter is built with this fragment as its view, which is how the show* callbacks
        // below get called.
        return new ServePresenter(this);
    }

    @Override
    public void showMessage2(String message) {
        ToastUtils2.showToastString(message);
    }

    /**
     * Shows at most the first three services; any extra are dropped. Clearing first makes this a
     * replace rather than an append.
     */
    @Override
    public void showServes(ArrayList<ServeBean> serves) {
       ArrayList<ServeBean> serves1 = new ArrayList<>();
        for (int i = 0; i < serves.size() && i < 3; i++) {
            serves1.add(serves.get(i));
        }
        rv1Adapter.clearItems();
        rv1Adapter.addItems(serves1);
    }

    @Override
    public void showMoreServes(ArrayList<ServeBean> serves) {
        // Same rule as showServes (only the first three items, replacing the old rows), but it
        // feeds rvAdapter.
        ArrayList<ServeBean> serves1 = new ArrayList<>();
        for (int i = 0; i < serves.size() && i < 3; i++) {
            serves1.add(serves.get(i));
        }
        rvAdapter.clearItems();
        rvAdapter.addItems(serves1);
    }

    @Override
    public void showActivities(ArrayList<ActivityBean> activities) {
        // Keeps the presenter's list itself rather than a copy, rebuilds the rows and hands them
        // to the marquee. A tap on any marquee item opens the activity list with 1, whatever its
        // position.
        notices = activities;
        initNoticeViews();
        mNoticeView.setViews(noticeViews);
        mNoticeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ActivityNavigator.openActivityList(hostContext,1);

            }
        });
    }

    @Override
    public void showSlides(ArrayList<ImgBean> slides) {
        // This is the only callback that ends the pull-to-refresh indicator.
        mSm.finishRefresh();
        banners = slides;
        initBanner(slides);
    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards only while the fragment is the visible one. As a result, the banner and marquee
        // follow the host's resume and pause without starting behind a hidden tab.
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

    @Override
    protected void onUserVisible(boolean visible) {
        if (visible) {
            updateReadNum();
            // 首次加载使用定位接口
            BDLocation location = App.getLocation();
            // A saved city wins. Otherwise the located city is saved, or 深圳市 if there is no
            // located city. The label drops the last character, e.g. 深圳市 shows as 深圳, so the name must
            // be at least one character long.
            if (TextUtils.isEmpty(PrefsUtils.getCity())) {
                if (location != null && !TextUtils.isEmpty(location.getCity())) {
                    PrefsUtils.setCity(location.getCity());
                    mTvCity.setText(location.getCity().substring(0, location.getCity().length() - 1));
                } else {
                    PrefsUtils.setCity("深圳市");
                    mTvCity.setText("深圳");
                }

            } else {
                mTvCity.setText(PrefsUtils.getCity().substring(0, PrefsUtils.getCity().length() - 1));
            }

            // While the presenter's enabled flag is false, every visible call reloads all four
            // sources. Once the flag is true, becoming visible only restarts the 3000 ms banner
            // turning and the marquee.
            if (!((ServePresenter) presenter).enabled) {
                loadData();
            } else {
                //开始轮播
                mHomeBanner.startTurning(3000L);
                mNoticeView.startFlipping();
            }
        } else {
            //停止轮播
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

    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {

        // Both adapters get the same handling: a row tap opens the service detail by id, and a
        // phone tap dials from the tapped view's context. This needs the adapters created in
        // onViewBound to exist already.
        rvAdapter.setOnItemClickListener(new ServeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ServeBean serveBean) {
                ActivityNavigator.openServeDetail(hostContext, serveBean.getId());
            }

            @Override
            public void onPhoneClick(View view, String phone) {
                PhoneDialer.dialPhone(view.getContext(), phone);
            }
        });
        rv1Adapter.setOnItemClickListener(new ServeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ServeBean serveBean) {
                ActivityNavigator.openServeDetail(hostContext, serveBean.getId());
            }

            @Override
            public void onPhoneClick(View view, String phone) {
                PhoneDialer.dialPhone(view.getContext(), phone);
            }
        });
    }

    @OnClick({R.id.tv_more, R.id.iv_msg, R.id.rl_search, R.id.tv_more1, R.id.dt_move, R.id.dt_repair, R.id.dt_clean, R.id.tv_city, R.id.dt_idle})
    public void onViewClicked(View view) {
        // The four shortcut buttons pass category "1" to "4" as the first argument of
        // openServeList. The two more links instead pass "1" in the third or the second position.
        switch (view.getId()) {
            case R.id.tv_more:
                ActivityNavigator.openServeList(hostContext, null, null,"1");
                break;
            case R.id.iv_msg:
                // A logged-out user tapping the message icon is sent to login instead of the
                // message list.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.openLogin(hostContext, false);
                } else {
                    openActivity(SysMsgActivity.class,false);
                }
                break;
            case R.id.rl_search:
                ActivityNavigator.openSearch(hostContext,2);
                break;
            case R.id.tv_more1:
                ActivityNavigator.openServeList(hostContext, null, "1", null);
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
            case R.id.tv_city:
                // The request code 0x6F equals 111, which onActivityResult checks for. Nothing
                // starts when the host is already SelectCityActivity.
                if (!(hostContext instanceof SelectCityActivity)) {
                    startActivityForResult(new Intent(hostContext, SelectCityActivity.class), 0x6F);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with RESULT_OK shows the latitude, longitude and address extras in a toast.
        if (requestCode == 1) {
            if (resultCode == getActivity().RESULT_OK) {
                ToastUtils2.showToastString("维度:" + data.getStringExtra("getLatitude") + "\n精度:" + data.getStringExtra("getLongitude") + "\n地址:" + data.getStringExtra("getAddress"));
            }
        }
        if (requestCode == 111) {//选择城市返回列表
            if (resultCode == getActivity().RESULT_OK) {
                // RESULT_OK carries a serialized city. The label drops its last character, as in
                // onUserVisible, and both name and id are saved, so later visits show the chosen
                // city.
                CityBean2.SubBean city = (CityBean2.SubBean) data.getSerializableExtra("city");
                mTvCity.setText(city.getName().substring(0, city.getName().length() - 1));
                PrefsUtils.setCity(city.getName());
                PrefsUtils.setCityId(city.getId());
            }
        }

        // Result code 2 carries a plain city string, which is shown in full without trimming or
        // saving.
        if (requestCode == 111 && resultCode == 2) {
            String cityName = data.getStringExtra("city");
            mTvCity.setText(cityName);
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



    /**
     * 初始化数据
     */
    @Override
    protected void loadData() {

        ((ServePresenter) presenter).loadActivities(1,2);
        ((ServePresenter) presenter).loadSlides(2);
        ((ServePresenter) presenter).loadServes(1,"1",null,null,null,null,null);
        ((ServePresenter) presenter).loadMoreServes(1,null,"1",null,null,null,null);
    }

    public void updateReadNum() {
        // The badge is visible only for a logged-in user with a non-null unread value; the text is
        // set either way.
        mTvReadNum.setVisibility(UserSession.isLoggedIn() && UserSession.getUnreadMessage() != null ? View.VISIBLE : View.GONE);
        mTvReadNum.setText(UserSession.getUnreadMessage());
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        if (event.isNameEqual("upMsg")) {

        }
    }

    @Override
    public void onMessageStickyEvent(@NonNull EventMessage event) {
        if (event.isNameEqual("update_push_unread_msg")) { //接收新消息推送,更新未读消息状态
            updateReadNum();
        }
    }

}
