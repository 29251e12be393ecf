/*
 * Runs the home screen: when it becomes visible it refreshes the unread badge and settles the city
 * label. It then either asks HomePresenter for the first load or restarts the banner and the
 * notice marquee. The presenter answers through the HomeView callbacks, which fill the banner, the
 * marquee, three horizontal house lists and their headings. Pull-to-refresh sends the same seven
 * presenter loads again. Clicks go to other screens through ActivityNavigator, and one shared
 * popup window is set up again for each tab before it is shown. initData relies on the adapters
 * that onViewBound creates, so onViewBound has to run first.
 */
package com.caldazo.yymw.biz.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.JinfuStatusBean;
import com.caldazo.yymw.bean.NetBean;
import com.caldazo.yymw.bean.TitleBean;
import com.caldazo.yymw.biz.mine.my_message.sys_message.SysMsgActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.select_city.SelectCityActivity;
import com.caldazo.yymw.callback.HomeTabPopupWindow;
import com.caldazo.yymw.recycler.HomeItemDecoration;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.EventMessage;
import com.caldazo.yymw.utils.Logger;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.DrawableTextView;
import com.caldazo.yymw.widget.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomeFragment extends LazyLoadFragment implements OnItemClickListener, HomeContract.HomeView {


    /**
     * The views below are injected by ButterKnife from the layout that createView inflates.
     */
    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    @BindView(R.id.notice_view)
    UPMarqueeView mNoticeView;
    @BindView(R.id.rv1)
    RecyclerView mRv1;
    @BindView(R.id.rv2)
    RecyclerView mRv2;
    @BindView(R.id.rv3)
    RecyclerView mRv3;
    @BindView(R.id.tv_des1)
    TextView mTvDes1;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_des2)
    TextView mTvDes2;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_des3)
    TextView mTvDes3;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.tv_des4)
    TextView mTvDes4;
    @BindView(R.id.tv_title4)
    TextView mTvTitle4;
    @BindView(R.id.dt_serve_more)
    DrawableTextView mDtServe;
    @BindView(R.id.tv_city)
    DrawableTextView mTvCity;
    @BindView(R.id.rl_search)
    DrawableTextView mTvSearch;
    @BindView(R.id.tv_read_num)
    TextView mTvReadNum;
    @BindView(R.id.sv)
    ScrollView mScrollView;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_serve)
    LinearLayout mLlServe;
    /**
     * The refresh listener on this container sends new loads, and only showSlides calls
     * finishRefresh, so the spinner ends when the slides arrive, whatever the other loads are
     * doing.
     */
    @BindView(R.id.sm)
    SmartRefreshLayout mSm;

    /**
     * The adapters follow the list indexes (mAdapter1 for mRv1 and so on), but the headings do
     * not: recommend data fills mRv1 under title2, and joint-rent data fills mRv2 under title1.
     */
    private HomeRvAdapter mAdapter1;
    private HomeRvAdapter mAdapter2;
    private HomeRvAdapter mAdapter3;
    /**
     * Each decoration is built once, on the first result for its list, from that result's item
     * count; later refreshes keep the first decoration and the count it was built with.
     */
    private HomeItemDecoration mDecoration1;
    private HomeItemDecoration mDecoration2;
    private HomeItemDecoration mDecoration3;
    /**
     * Holds the last slides passed to showSlides; onItemClick looks up the tapped banner position
     * in this list.
     */
    private ArrayList<ImgBean> mBannerList;

    /**
     * One popup is shared by the lease, transaction and serve-more tabs. It is created lazily, and
     * each click sets the arrow, the tab type and the listener again before show, because the
     * previous tab's settings would otherwise remain.
     */
    HomeTabPopupWindow mPopupMenu;

    /**
     * Holds the notice titles; buildNoticeViews puts two titles on each marquee page.
     */
    ArrayList<TitleBean> mTitleList = new ArrayList<>();

    /**
     * Holds the marquee pages; it is cleared and refilled on every notice result.
     */
    List<View> mNoticeViews = new ArrayList<>();

    private boolean mInitialized = true;

    public HomeFragment() {
    }


    @NonNull
    @Override
    protected Object createPresenter() {
        // Every presenter call in this class casts presenter to HomePresenter, so an override of
        // newPresenter must return that type or a subclass of it.
        return newPresenter();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the base fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void onViewBound() {
        // The search hint is set in code rather than in the layout.
        mTvSearch.setText("想住哪儿");
        // 上面3个列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(hostContext);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv1.setLayoutManager(layoutManager1);

        mAdapter1 = new HomeRvAdapter(hostContext);

        mRv1.setAdapter(mAdapter1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(hostContext);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv2.setLayoutManager(layoutManager2);
        mAdapter2 = new HomeRvAdapter(hostContext);
        mRv2.setAdapter(mAdapter2);


        LinearLayoutManager layoutManager3 = new LinearLayoutManager(hostContext);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv3.setLayoutManager(layoutManager3);
        mAdapter3 = new HomeRvAdapter(hostContext);
        mRv3.setAdapter(mAdapter3);

        // The refresh asks for page 1 of each paged section, plus the headings, the notices and
        // the service status, which is the same set as loadData.
        mSm.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((HomePresenter) presenter).loadRecommend(1);
                ((HomePresenter) presenter).loadSlides(1);
                ((HomePresenter) presenter).loadJointRent(1);
                ((HomePresenter) presenter).loadApartments(1);
                ((HomePresenter) presenter).loadJinfuTitle();
                ((HomePresenter) presenter).loadNotices();
                ((HomePresenter) presenter).loadJinfuStatus();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause forward to onUserVisible only while this tab is the one shown, so
        // auto-scrolling follows both the activity lifecycle and tab switches.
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
        // When the fragment is hidden, banner turning and marquee flipping stop, so they do not
        // animate off screen.
        if (!visible) {
            mHomeBanner.stopTurning();
            mNoticeView.stopFlipping();
        } else {
            updateReadNum();

            BDLocation location = App.getLocation();

            // A saved city always wins. Without one, the located city is saved, or the default
            // "深圳市" is saved. The label drops the last character: a saved name of n characters
            // shows its first n-1 characters.
            if (TextUtils.isEmpty(PrefsUtils.getCity())) {
                if (location != null && location.getCity() != null) {
                    PrefsUtils.setCity(location.getCity()); // 如果获取了定位,但是没有存名字,那么存上
                    mTvCity.setText(location.getCity().substring(0, location.getCity().length() - 1));
                } else {
                    PrefsUtils.setCity("深圳市");
                    mTvCity.setText("深圳");
                }
            } else {
                mTvCity.setText(PrefsUtils.getCity().substring(0, PrefsUtils.getCity().length() - 1));
            }

            // While the presenter's enabled flag is false, every visible pass calls loadData. Once
            // it is true, a visible pass only restarts the banner, with a 3000 ms interval, and
            // the marquee.
            if (!((HomePresenter) presenter).enabled) {
                loadData();
            } else {
                mHomeBanner.startTurning(3000);
                mNoticeView.startFlipping();
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    private void setBanner(ArrayList<ImgBean> list) {

        // setBanner turns on manual swiping and creates one UrlImageHolderView per slide. It shows
        // centered page dots, turns the pages every 3000 ms, loops, and sends taps to onItemClick.
        mHomeBanner.setManualPageable(true);


        mHomeBanner.setPages(new CBViewHolderCreator<UrlImageHolderView>() {

                    @Override
                    public UrlImageHolderView createHolder() {
                        return new UrlImageHolderView<>();
                    }
                }, list)
                .setPointViewVisible(true)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL) //设置指示器的位置
                .startTurning(3000) //设置自动切换（同时设置了切换时间间隔）
                .setOnItemClickListener(this)
                .setCanLoop(true) //设置可以循环
        ;


    }

    @Override
    public void onItemClick(int position) {
        // A slide with no redirect parameter does nothing, and a redirect type not listed below is
        // ignored. Only the user type opens a screen without reading paramBean.
        ImgBean imgBean = mBannerList.get(position);
        if (imgBean.getRedirect_param() != null) {
            ImgBean.RedirectParamBean.ParamBean paramBean = imgBean.getRedirect_param().getParam();
            switch (imgBean.getRedirect_param().getType()) {
                case "url":
                    ActivityNavigator.openWeb(hostContext, paramBean.getContent());
                    break;
                case "activity":
                    ActivityNavigator.openActivityDetail(hostContext, paramBean.getContent());
                    break;
                case "room":
                    ActivityNavigator.openRoomDetail(hostContext, paramBean.getContent());
                    break;
                case "news":
                    // For news, only the first element of the news parameter array is passed on as
                    // the id.
                    String[] contentIds = paramBean.getNewsParam();
                    ActivityNavigator.openNews(hostContext, contentIds[0]);
                    break;
                case "service":
                    ActivityNavigator.openServeDetail(hostContext, paramBean.getContent());
                    break;
                case "user":
                    Intent intent = UserInfoActivity.newIntent(hostContext);
                    startActivity(intent);
                    break;
            }
        }
    }


    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void showSlides(ArrayList<ImgBean> data) {
        // The pull-to-refresh spinner ends here, when the slides arrive.
        mSm.finishRefresh();
        mBannerList = data;
        setBanner(data);
    }


    @Override
    public void showNotices(ArrayList<TitleBean> data) {
        // The notice list is replaced, not appended to, and a tap on any marquee page opens the
        // activity list with argument 1, whichever notice was tapped.
        mTitleList = data;
        buildNoticeViews();
        mNoticeView.setViews(mNoticeViews);

        mNoticeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                ActivityNavigator.openActivityList(hostContext, 1);
            }
        });

    }

    @Override
    public void showRecommend(ArrayList<HouseBean> list, NetBean.ExtraBean extra) {
        mTvTitle2.setText(extra.getTitle());// 标题
        mTvDes2.setText(extra.getDesc()); // 描述
        // Clearing before adding makes a refresh replace the list instead of appending a second
        // copy.
        mAdapter1.clearItems();
        mAdapter1.addItems(list);
        if (mDecoration1 == null) {
            // The spacing is 15 dp converted to pixels for this device, and the count is the size
            // of this first result.
            mDecoration1 = new HomeItemDecoration(DensityUtils.dp2px(hostContext, 15.0F), list.size());
            mRv1.addItemDecoration(mDecoration1);
        }
    }

    @Override
    public void showJointRent(ArrayList<HouseBean> list, NetBean.ExtraBean extra) {
        mTvTitle1.setText(extra.getTitle());// 标题
        mTvDes1.setText(extra.getDesc()); // 描述
        // Joint-rent houses fill the second list, but their heading goes into title1 and des1.
        mAdapter2.clearItems();
        mAdapter2.addItems(list);
        if (mDecoration2 == null) {
            mDecoration2 = new HomeItemDecoration(DensityUtils.dp2px(hostContext, 15.0F), list.size());
            mRv2.addItemDecoration(mDecoration2);
        }
    }

    @Override
    public void showApartments(ArrayList<HouseBean> list, NetBean.ExtraBean extra) {
        mTvTitle3.setText(extra.getTitle());// 标题
        mTvDes3.setText(extra.getDesc()); // 描述
        // Apartments fill the third list under title3 and des3.
        mAdapter3.clearItems();
        mAdapter3.addItems(list);
        if (mDecoration3 == null) {
            mDecoration3 = new HomeItemDecoration(DensityUtils.dp2px(hostContext, 15.0F), list.size());
            mRv3.addItemDecoration(mDecoration3);
        }
    }

    @Override
    public void showLoadResult(boolean success) {

    }

    @Override
    public void showJinfuTitle(NetBean.ExtraBean extra) {
        // Logs the heading and the description joined together, under the tag "dddd".
        Logger.logDebugMessage("dddd", extra.getTitle() + extra.getDesc());
        mTvTitle4.setText(extra.getTitle());// 标题
        mTvDes4.setText(extra.getDesc()); // 描述
    }

    @Override
    public void showJinfuStatus(JinfuStatusBean data) { // 显示金服平台的开启状态
        if (data != null) {
            // A status of "0" hides the serve-more tab with INVISIBLE, which keeps its space in
            // the row, and collapses the service section with GONE. Any other value shows both,
            // and null data leaves them as they are.
            if ("0".equals(data.jingfu_status)) {
                mDtServe.setVisibility(View.INVISIBLE);
                mLlServe.setVisibility(View.GONE);
            } else {
                mDtServe.setVisibility(View.VISIBLE);
                mLlServe.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    protected HomePresenter newPresenter() {
        // The presenter is given this fragment as its view, so results come back through the show
        // callbacks above.
        return new HomePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // In all three lists, a tap opens the room detail screen for the id the adapter passes in.
        mAdapter1.setOnItemClickListener(new HomeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String paramId) {
                ActivityNavigator.openRoomDetail(hostContext, paramId);
            }
        });
        mAdapter2.setOnItemClickListener(new HomeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String paramId) {
                ActivityNavigator.openRoomDetail(hostContext, paramId);
            }
        });
        mAdapter3.setOnItemClickListener(new HomeRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String paramId) {
                ActivityNavigator.openRoomDetail(hostContext, paramId);
            }
        });

    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.iv_msg, R.id.rl_search, R.id.dt_apartment, R.id.dt_lease, R.id.dt_transaction, R.id.dt_serve_more,
            R.id.tv_more2, R.id.tv_more1, R.id.tv_more3, R.id.tv_more4,
            R.id.iv_loan, R.id.iv_car, R.id.iv_insurance,
            R.id.tv_city
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city: // 选择城市
                // The request code 111 matters because onActivityResult reads the chosen city only
                // for that code.
                if (!(hostContext instanceof SelectCityActivity))
                    startActivityForResult(new Intent(hostContext, SelectCityActivity.class), 111);
                break;
            case R.id.iv_msg: // 点击消息
                // The system messages screen needs a logged-in user; otherwise login opens
                // instead.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.openLogin(hostContext, false);
                } else {
                    openActivity(SysMsgActivity.class, false);
                }
                break;
            case R.id.rl_search: // 点击搜索
                ActivityNavigator.openSearch(hostContext, 1);
                break;
            case R.id.dt_apartment:
                // The list-type codes are passed on as strings unchanged, and the two nulls leave
                // the extra filters unset.
                ActivityNavigator.openHouseList(hostContext, "5", null, null);
                break;
            case R.id.dt_lease:
                if (mPopupMenu == null) {
                    mPopupMenu = new HomeTabPopupWindow(hostContext);
                }
                ViewGroup root = (ViewGroup) view.getParent();
                // The offset is the combined width of the first two children of the tapped tab's
                // parent, and the arrow starts at 75% of it. For example, widths of 200 and 200
                // give an offset of 400 and an arrow position of 300.
                final int offset = root.getChildAt(0).getWidth() + root.getChildAt(1).getWidth();

                mPopupMenu.setArrowX(3);
                mPopupMenu.setArrowPosition((int) (offset * 0.75));
                mPopupMenu.setTabType(1);
                mPopupMenu.setOnItemClickListener(new HomeTabPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int pos) {
                        // Positions 0 and 1 open house lists, positions 2 and 3 only show a "not
                        // open" toast, and any other position does nothing.
                        switch (pos) {
                            case 0:
                                ActivityNavigator.openHouseList(hostContext, "1", null, null);
                                break;
                            case 1:
                                ActivityNavigator.openHouseList(hostContext, "2", null, null);
                                break;
                            case 2:
                                ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_open));
                                break;
                            case 3:
                                ToastUtils2.showToastString(ResourceUtils.getString(R.string.no_open));
                                break;
                        }
                    }
                });
                mPopupMenu.show(view);
                // 弹窗显示后再修正箭头位置
                root.post(HomeFragmentTask.create(this, offset));
                break;
            case R.id.dt_transaction:
                if (mPopupMenu == null) {
                    mPopupMenu = new HomeTabPopupWindow(hostContext);
                }
                // The transaction popup opens list "6" for position 0 and list "7" for any other
                // position.
                mPopupMenu.setArrowX(17);
                mPopupMenu.setArrowPosition(0);
                mPopupMenu.setTabType(2);
                mPopupMenu.setOnItemClickListener(new HomeTabPopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object data, int pos) {
                        if (pos == 0) {
                            ActivityNavigator.openHouseList(hostContext, "6", null, null);
                        } else {
                            ActivityNavigator.openHouseList(hostContext, "7", null, null);
                        }
                    }
                });
                mPopupMenu.show(view);
                break;
            case R.id.dt_serve_more:
                if (mPopupMenu == null) {
                    mPopupMenu = new HomeTabPopupWindow(hostContext);
                }
                // This tab takes its listener from HomeFragmentCallback rather than an inline
                // class, and centers the arrow at half the tab's width.
                mPopupMenu.setOnItemClickListener(HomeFragmentCallback.create(this));
                mPopupMenu.setArrowX(5);
                mPopupMenu.setArrowPosition(view.getWidth() / 2);
                mPopupMenu.setTabType(3);
                mPopupMenu.show(view);
                break;
            case R.id.tv_more2:
                // tv_more2 and tv_more1 open the same type set and differ only in which extra
                // argument is "1". tv_more3 and tv_more4 share a single case.
                ActivityNavigator.openHouseList(hostContext, "1,2,5", "1", null);
                break;
            case R.id.tv_more1:
                ActivityNavigator.openHouseList(hostContext, "1,2,5", null, "1");
                break;
            case R.id.tv_more3:
            case R.id.tv_more4:
                ActivityNavigator.openHouseList(hostContext, "6,7", null, null);
                break;
            case R.id.iv_loan: // 贷款
                // These three buttons pass relative paths to openWeb, the same paths that
                // onTabItemClick uses.
                ActivityNavigator.openWeb(hostContext, "/api.php/Index/redirectLoan");
                break;
            case R.id.iv_car: // 车险
                ActivityNavigator.openWeb(hostContext, "/api.php/Index/reCarInsurance");
                break;
            case R.id.iv_insurance: // 信用卡
                ActivityNavigator.openWeb(hostContext, "/api.php/Index/reCreditCard");
                break;

        }
    }

    /**
     * 金融服务弹窗的点击
     */
    void onTabItemClick(Object data, int pos) {
        // Position 0 opens the loan path and 1 opens the credit card path; every other value,
        // including a negative one, opens the car insurance path.
        if (pos == 0) {
            ActivityNavigator.openWeb(hostContext, "/api.php/Index/redirectLoan");
        } else if (pos == 1) {
            ActivityNavigator.openWeb(hostContext, "/api.php/Index/reCreditCard");
        } else {
            ActivityNavigator.openWeb(hostContext, "/api.php/Index/reCarInsurance");
        }
    }

    /**
     * 弹窗显示后再修正箭头位置
     */
    void onSwitchClick(int offset) {
        // The arrow is moved back by the popup's screen X. For example, an offset of 400 and a
        // screen X of 40 give 300 - 40 = 260. mPopupMenu must already exist, and it does once the
        // lease tab has created it.
        mPopupMenu.setArrowPosition((int) (offset * 0.75) - mPopupMenu.getScreenX());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 only shows the latitude, longitude and address extras in a toast.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ToastUtils2.showToastString("纬度:" + data.getStringExtra("getLatitude")
            + "\n精度:"+data.getStringExtra("getLongitude")
            +"\n地址:"+data.getStringExtra("getAddress"));

        }

        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The chosen city is shown without its last character, and its name and id are saved,
            // so the next onUserVisible reads the same city from preferences.
            CityBean2.SubBean selectCityBean = (CityBean2.SubBean) data.getSerializableExtra("city");
            mTvCity.setText(selectCityBean.getName().substring(0, selectCityBean.getName().length() - 1));
            PrefsUtils.setCity(selectCityBean.getName());
            PrefsUtils.setCityId(selectCityBean.getId());
        }
    }

    private void buildNoticeViews() {
        // Titles are grouped two per page. For example, five titles give pages (0,1), (2,3) and
        // (4), and the last page hides tv2. No titles give no pages.
        mNoticeViews.clear();
        for (int i = 0; i < mTitleList.size(); i = i + 2) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(hostContext).inflate(R.layout.item_notice, null);
            TextView tv1 = (TextView) linearLayout.findViewById(R.id.tv1);
            TextView tv2 = (TextView) linearLayout.findViewById(R.id.tv2);
            linearLayout.findViewById(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivityList(hostContext, 1);
                }
            });
            linearLayout.findViewById(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.openActivityList(hostContext, 1);
                }
            });
            tv1.setText(mTitleList.get(i).getTitle());
            if (mTitleList.size() > i + 1) {

                tv2.setText(mTitleList.get(i + 1).getTitle());
            } else {
                linearLayout.findViewById(R.id.tv2).setVisibility(View.GONE);
            }
            mNoticeViews.add(linearLayout);
        }
    }

    @Override
    public void showProgressMessage(String msg) {
        super.showProgressMessage(msg);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    protected void loadData() {
        ((HomePresenter) presenter).loadSlides(1);
        ((HomePresenter) presenter).loadRecommend(1);
        ((HomePresenter) presenter).loadJointRent(1);
        ((HomePresenter) presenter).loadApartments(1);
        ((HomePresenter) presenter).loadJinfuTitle();
        ((HomePresenter) presenter).loadNotices();
        ((HomePresenter) presenter).loadJinfuStatus();
    }

    public void updateReadNum() {
        // The badge shows only when the user is logged in and an unread value exists, but its text
        // is set either way.
        mTvReadNum.setVisibility(UserSession.isLoggedIn() && UserSession.getUnreadMessage() != null ? View.VISIBLE
                : View.GONE);
        mTvReadNum.setText(UserSession.getUnreadMessage());
    }

    @Override
    public void onMessageEvent(@NonNull EventMessage event) {
        if (event.isNameEqual("upMsg")) {
        }
    }

    @Override
    public void onMessageStickyEvent(@NonNull EventMessage event) {
        // The sticky event "update_push_unread_msg" refreshes the badge even when it was posted
        // before this fragment registered.
        if (event.isNameEqual("update_push_unread_msg")) {
            updateReadNum();
        }
    }


}
