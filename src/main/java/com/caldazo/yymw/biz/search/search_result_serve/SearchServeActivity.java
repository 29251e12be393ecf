/*
 * Lists services that match a keyword and three drop-down filters, paging through
 * BaseListActivity. initData reads the starting keyword, type, isAuth and isRec from the intent.
 * It builds the area list from the cached district tree for the saved city and attaches three
 * panels to the DropDownMenu: areas, service kinds and a yes/no choice. Each filter pick stores
 * its value in a field, closes the menu and calls requestServeList(1), which sends every current
 * filter field to SearchServePresenter.loadServeList. onNewIntent takes a new keyword, resets the
 * other filters and reloads page 1.
 */
package com.caldazo.yymw.biz.search.search_result_serve;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.BenifitsAdapter;
import com.caldazo.yymw.adapter.DegreeAdapter;
import com.caldazo.yymw.adapter.ListDropDownAdapter;
import com.caldazo.yymw.adapter.ListDropDownAdapter2;
import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.ServeBean;
import com.caldazo.yymw.biz.search.seaching.SearchActivity;
import com.caldazo.yymw.biz.serve.ServeRvAdapter2;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.PhoneDialer;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchServeActivity extends BaseListActivity<SearchServePresenter, ServeBean> implements BenifitsAdapter.OnDegreeSelectedListener, DegreeAdapter.OnDegreesChangedListener, SearchServeContract.ServeListView {


    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.rl_search)
    LinearLayout mLlSearch;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;

    /**
     * The tab order must match the order in which the panels are added to dropDownViews: area,
     * kind, then the yes/no filter.
     */
    private String[] tabTitles = {"区域", "方式", "筛选"};
    private String[] sortTitles = {"全深圳", "面试时间"};

    private List<View> dropDownViews = new ArrayList<>();
    private List<View> extraViews = new ArrayList<>();
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    private ListDropDownAdapter areaAdapter;
    private ListDropDownAdapter2 sortAdapter;

    private SelectDtdAdapter dtdAdapter;
    private String keyword;
    private String type;
    private String isDtd;
    private String isAuth;
    private String areaId;
    private String[] areaNames = {"全深圳", "南山区", "宝安区", "福田区", "龙岗区"};
    /**
     * Each entry's index becomes the type sent to the server, and 不限 at 0 means no type.
     */
    private String[] sortNames = {"不限", "托运搬家", "上门维修", "保洁服务", "家具闲置"};
    private String cityName;
    private List<String> areaDisplayNames = new ArrayList<>();
    /**
     * Runs parallel to areaDisplayNames: the same index gives an area's label and its id, and
     * index 0 is the whole city.
     */
    private List<String> areaIds = new ArrayList<>();
    private String isRec;
    private ServeRvAdapter2 serveAdapter = new ServeRvAdapter2();

    @NonNull
    @Override
    protected SearchServePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * keyword is not set here, so a screen opened by this intent starts with a null keyword and
     * the placeholder text.
     */
    public static Intent newIntent(Context context, String type, String isAuth, String isRec) {
        Intent intent = new Intent(context, SearchServeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isAuth", isAuth);
        intent.putExtra("isRec", isRec);

        return intent;
    }

    @Override
    public void requestPage(int page) {
        requestServeList(page);
    }

    private void requestServeList(int page) {
        if (page == 1) pageIndex = 1; // a new first page: the next load-more asks for page 2
        Log.d("search", "getInitData: mIsAuth: " + isAuth + "mIsRec: " + isRec + "mType: " + type + "mAreaId: " + areaId + "mIsDtd: " + isDtd + "mKeyword: " + keyword);
        presenter.loadServeList(page, isAuth, isRec, type, areaId, isDtd, keyword);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the keyword below is read from it.
        setIntent(intent);
        keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword)) {
            mTvSearch.setText("需要什么服务");
        } else {
            mTvSearch.setText(keyword);
        }

        //初始化筛选条件
        areaId = areaIds.get(0);
        // With type and isDtd null, no kind and no yes/no value are sent. isAuth and isRec keep
        // their values from the first intent. These resets need initData to have filled areaIds
        // and created the adapters.
        type = null;
        isDtd = null;
        mDropDownMenu.setTabTextAt(0,tabTitles[0]);
        mDropDownMenu.setTabTextAt(1,tabTitles[1]);
        areaAdapter.setSelectedPosition(0);
        sortAdapter.setSelectedPosition(0);
        dtdAdapter.clearSelection();

        requestServeList(1);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mBanner.setVisibility(View.GONE);
        keyword = getIntent().getStringExtra("keyword");
        type = getIntent().getStringExtra("type");
        isAuth = getIntent().getStringExtra("isAuth");
        isRec = getIntent().getStringExtra("isRec");
        if (TextUtils.isEmpty(keyword)) {
            mTvSearch.setText("需要什么服务");
        } else {
            mTvSearch.setText(keyword);
        }

        //初始化地区筛选
        ListView areaListView = new ListView(this);
        cityName = PrefsUtils.getCityName();
        // Falls back to 深圳市 so that the substring below always has a character to drop.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "深圳市";
        }
        List<DistrictBean> districtList = ConfigCache.getDistrictList();
        // The first label drops the city name's last character and adds 全, so 深圳市 becomes 全深圳.
        areaDisplayNames.add("全"+cityName.substring(0,cityName.length()-1));
        for (int i = 0; i < districtList.size(); i++) {
            String regionName = districtList.get(i).getRegion_name();
            ArrayList<DistrictBean.DataBeanX> datas = new ArrayList<>();
            ArrayList<DistrictBean.DataBeanX.DataBean> areas = new ArrayList<>();
            ArrayList<String> districtNames = new ArrayList<>();
            for (int j = 0; j < districtList.get(i).getData().size(); j++) {
                // Only a second-level entry whose name equals cityName contributes. Its own id is
                // added first, pairing with the 全 label, and then each child adds one label and
                // one id in step.
                if (districtList.get(i).getData().get(j).getRegion_name().equals(cityName)) {
                    areaIds.add(districtList.get(i).getData().get(j).getId());
                    for (int k = 0; k < districtList.get(i).getData().get(j).getData().size(); k++) {
                        String districtName = districtList.get(i).getData().get(j).getData().get(k).getRegion_name();
                        areaDisplayNames.add(districtName);
                        areaIds.add(districtList.get(i).getData().get(j).getData().get(k).getId());
                    }
                }
            }
        }

        // Starts on the whole-city id. If no cached entry matched cityName, areaIds is empty and
        // this get throws.
        areaId = areaIds.get(0);

        areaAdapter = new ListDropDownAdapter(this, areaDisplayNames);
        areaListView.setDividerHeight(0);
        areaListView.setAdapter(areaAdapter);

        //初始化方式列表
        ListView sortListView = new ListView(this);
        sortAdapter = new ListDropDownAdapter2(this, Arrays.asList(sortNames));
        sortListView.setDividerHeight(0);
        sortListView.setAdapter(sortAdapter);

        //初始化筛选项
        View degreeContainer = getLayoutInflater().inflate(R.layout.selection_dtd_layout, null);
        RecyclerView rv = (RecyclerView) degreeContainer.findViewById(R.id.rv_selection);
        rv.setLayoutManager(new LinearLayoutManager(this));
        dtdAdapter = new SelectDtdAdapter(this);
        rv.setAdapter(dtdAdapter);
        // The yes/no panel offers 是 with id 1 and 否 with id 0; the value onEnter hands back is
        // stored as isDtd.
        List<SelectBean2> strings = new ArrayList<>();
        SelectBean2 selectBean2 = new SelectBean2();
        selectBean2.setDegree("是");
        selectBean2.setId("1");
        SelectBean2 selectBean3 = new SelectBean2();
        selectBean3.setDegree("否");
        selectBean3.setId("0");
        strings.add(selectBean2);
        strings.add(selectBean3);
        dtdAdapter.setSelectBeans(strings);
        dtdAdapter.setOnEnterListener(new SelectDtdAdapter.OnEnterListener() {
            @Override
            public void onEnter(String isDtd) {
                mDropDownMenu.closeMenu();
                SearchServeActivity.this.isDtd = isDtd;
                requestServeList(1);
            }
        });

        dropDownViews.add(areaListView);
        dropDownViews.add(sortListView);
        dropDownViews.add(degreeContainer);

        //init areaListView
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                areaAdapter.setSelectedPosition(position);
                mDropDownMenu.setTabText(position==0?areaDisplayNames.get(0):areaDisplayNames.get(position));
                // Because the two lists are parallel, the clicked row maps straight to its id, and
                // row 0 gives the city's own id.
                areaId = areaIds.get(position);
                mDropDownMenu.closeMenu();
                requestServeList(1);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectedPosition(position);
                // Picking 不限 restores the 方式 tab title and sends no type.
                mDropDownMenu.setTabText(position == 0 ? tabTitles[1] : sortNames[position]);
                // For example, picking 上门维修 at position 2 sends type "2".
                type = position == 0 ? null : String.valueOf(position);
                mDropDownMenu.closeMenu();
                requestServeList(1);
            }
        });

        TextView contentView = new TextView(this);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.setText("内容显示区域");
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        View contentView2 = getLayoutInflater().inflate(R.layout.layout_common_list, null);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), dropDownViews, extraViews, contentView2, false);
        serveAdapter.setOnItemClickListener(new ServeRvAdapter2.OnServeClickListener() {
            @Override
            public void onServeClick(View view, ServeBean serveBean) {
                ActivityNavigator.openServeDetail(SearchServeActivity.this, serveBean.getId());
            }

            @Override
            public void onPhoneClick(View view, String number) {
                PhoneDialer.dialPhone(view.getContext(), number);
            }
        });
        // Called only after the menus and the adapter's click listener are set; recyclerView and
        // stateLayout are touched only after it.
        super.initData(savedInstanceState);
        // With no item animator, rows are not animated when pages refresh.
        recyclerView.setItemAnimator(null);
        stateLayout.setEmptyView(getLayoutInflater().inflate(R.layout.layout_common_empty_search, stateLayout, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @OnClick({R.id.fl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_search:
                // Opens the search page prefilled with the current keyword, and passes cateId 2 to
                // SearchActivity.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("cateId", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drop-down, and leaves the screen only when no drop-down is
        // showing.
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDegreeSelected(String address) {
        ToastUtils2.showToastString(address);
    }

    @Override
    public void onDegreesChanged(List<SelectBean2> degrees) {
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return serveAdapter;
    }

    @NonNull
    protected SearchServePresenter newPresenter() {
        return new SearchServePresenter(this);
    }


}
