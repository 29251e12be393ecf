/*
 * Shows a paged, filterable list of houses. It also shows a slide banner and a drop-down menu with
 * five tabs: area, way, price, filter and sort. initData builds every menu panel from the cached
 * district list and hard-coded options. It then fills the panels as the presenter calls back with
 * subways, trading areas, salaries, filter options and slides. Each panel listener writes its
 * choice into the filter fields, closes the menu and calls loadHouses(1). loadHouses sends every
 * field to presenter.searchHouses. selectedIndexes records the area choice so the highlights can
 * be restored, and it is passed to SearchActivity and back through onNewIntent. houseType decides
 * through isNewOrSecondHand whether the sale panels or the rent panels are built.
 */
package com.caldazo.yymw.biz.search.search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.adapter.BenifitsAdapter;
import com.caldazo.yymw.adapter.DegreeAdapter;
import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.BaseCommonBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.HouseBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.bean.SalaryBean;
import com.caldazo.yymw.bean.SaleConditionBean;
import com.caldazo.yymw.bean.SelectBean2;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.biz.details.CommonViewHolder;
import com.caldazo.yymw.biz.home.UrlImageHolderView;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.search.seaching.SearchActivity;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.ShareConstants;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.DropDownMenu;
import com.caldazo.yymw.widget.FilterPanel;
import com.caldazo.yymw.widget.NoNestedRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the presenter's view through SearchResultContract.View2, takes the result of the
 * filter panel through FilterPanel.OnFilterListener, and opens banner targets through the banner's
 * OnItemClickListener; the two degree listener methods are left empty.
 */
public class SearchResultActivity extends BaseListActivity<SearchResultPresenter, HouseBean> implements
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        BenifitsAdapter.OnDegreeSelectedListener,
        DegreeAdapter.OnDegreesChangedListener,
        SearchResultContract.View2,
        FilterPanel.OnFilterListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.rl_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    /**
     * The order of these titles must match the order in which the panels are added to menuViews
     * further down (area, way, rent, filter, sort), because setupMenu pairs them by index.
     */
    private String[] tabTitles = new String[]{"区域", "方式", "租金", "筛选", "排序"};
    private List<View> menuViews = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    /**
     * A row's position plus one becomes sortType, so "价格从高到低" at position 2 is sent as "3".
     */
    private String[] sortTitles = new String[]{"综合排序", "热度排序", "价格从高到低", "价格从低到高", "面积从大到小", "面积从小到大"};
    /**
     * areaNames and areaIds are filled in step: index 0 holds the whole city ("全" plus the city
     * name, and the city id), and each later index holds one district of that city.
     */
    private List<String> areaNames = new ArrayList<>();
    private List<String> areaIds = new ArrayList<>();
    private String keyword, recommend;
    private DistrictAdapter1 districtAdapter;
    private DistrictAdapter1 districtDetailAdapter;
    private SearchRvAdapter searchAdapter = new SearchRvAdapter();
    private String selectedDistrictName;
    /**
     * Holds the district row that was tapped in the second column; it only becomes areaId once a
     * trading-area row is confirmed.
     */
    private String pendingAreaId;
    private LinearLayout tradingLayout;
    private String selectedSubwayId;
    private TradingAdapter tradingAdapter;
    private String houseType;
    private String roomSize;
    /**
     * The seek-bar values in thousands, as whole-number strings; "0" in maxPrice stands for no
     * upper limit.
     */
    private String minPrice = "0", maxPrice = "0";
    /**
     * The price bounds sent to the search; in rent mode they are seek-bar thousands with "000"
     * appended, in sale mode the raw text of the two edit boxes, and "0" means unset.
     */
    private String salaryLow, salaryHigh;
    /**
     * areaId is the chosen district, or null; loadHouses falls back to defaultAreaId when it is
     * null, and defaultAreaId is normally areaIds.get(0), the city id.
     */
    private String areaId, defaultAreaId, districtName;
    private SelectRentAdapter rentAdapter;
    private SubwayAdapter subwayAdapter, distanceAdapter;
    private RangeSeekBar priceSeekBar;
    private TextView priceText;
    private List<DistrictBean.DataBeanX.DataBean> districtDetails;
    /**
     * The area listeners keep these apart: a trading-area pick sets tradeId, a subway pick sets
     * subwayId, and a distance pick sets range, and each of them clears the other two.
     */
    private String range, subwayName, tradeId, subwayId, sortType;
    private SelectWayAdapter wayAdapter;
    private EditText startPriceEdit;
    private EditText endPriceEdit;
    private List<SelectBean2> roomOptions;
    private List<SelectBean2> orientationOptions;
    private List<SelectBean2> elevatorOptions;
    private ArrayList<SelectBean2> sourceOptions;
    private List<SelectBean2> filterOptions;

    /**
     * Starts true and is cleared by setupBanner, so after the first batch of slides is shown,
     * loadPage no longer reloads the menu data.
     */
    private boolean loadEnabled = true;
    private FilterPanel filterPanel;
    private String location;
    private String advance;
    private String orientation;
    private String elevator;
    private int districtIndex, subwayIndex, tradingIndex;
    /**
     * The array is built while the three int fields are still 0, so it starts as {0, 0, 0}. Later
     * writes to those fields do not reach it until setSelectedIndexes copies them in. Index 0 is
     * the left column (0 trading area, 1 subway, 2 nearby), index 1 the row in the second column,
     * and index 2 the trading-area row.
     */
    private int[] selectedIndexes = new int[]{districtIndex, subwayIndex, tradingIndex};

    private SortAdapter sortAdapter;
    private String cityName;
    private String auth;
    private String locationCity = "";
    private ArrayList<ImgBean> bannerImages;
    private String acreage;
    private String buildingAge;
    private String floor;

    /**
     * Puts in only the house type and the two flags that initData reads as houseType, auth and
     * recommend; keyword and the area extras are left unset and read as null.
     */
    public static Intent createIntent(Context context, String type, String isAuth, String isRecommend) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_auth", isAuth);
        intent.putExtra("is_recommend", isRecommend);
        return intent;
    }

    @NonNull
    @Override
    protected SearchResultPresenter createPresenter() {
        // Delegates to newPresenter, which builds the presenter with this activity as its view.
        return newPresenter();
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * A new search keeps this activity and its house type. It re-reads keyword and the area choice
     * ("areaId2", "tradeId", "subwayId", "range", label "districk"), clears every other filter and
     * moves every menu back to its first row, then reloads page 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent comes before the reads below so that getIntent() returns the new search
        // instead of the one that first started the activity.
        super.onNewIntent(intent);
        setIntent(intent);
        keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword)) {
            mTvSearch.setText("输入地铁、商圈、行政区");
        } else {
            mTvSearch.setText(keyword);
        }
        districtName = getIntent().getStringExtra("districk");
        mDropDownMenu.setTabTitle(0, districtName == null ? tabTitles[0] : districtName);
        areaId = getIntent().getStringExtra("areaId2");
        // The city id is taken from areaIds, which initData filled; this method therefore depends
        // on initData having run and never rebuilds the district lists.
        defaultAreaId = areaIds.get(0);
        // houseType is kept, so the activity stays in the same rent or sale mode; every other
        // filter, except the area ones read from the intent, is cleared to null.
        roomSize = null;
        orientation = null;
        elevator = null;
        advance = null;
        salaryLow = null;
        salaryHigh = null;
        tradeId = getIntent().getStringExtra("tradeId");
        subwayId = getIntent().getStringExtra("subwayId");
        sortType = null;
        auth = null;
        recommend = null;
        range = getIntent().getStringExtra("range");
        acreage = null;
        buildingAge = null;
        floor = null;
        // Only one of the price widgets exists for each mode, so only that one is reset; in rent
        // mode the seek bar goes back to the full 0–20 range and the label shows no upper limit.
        if (!isNewOrSecondHand()) {
            minPrice = "0";
            maxPrice = "0";
            priceSeekBar.setValue(0.0F, 20.0F);
            priceText.setText(minPrice + "k-不限");
        } else {
            startPriceEdit.setText("");
            endPriceEdit.setText("");
        }
        // The highlights go back to row 0 in each panel, and page 1 is then requested with the
        // area filters from the new intent.
        districtAdapter.setSelectedPosition(0);
        districtDetailAdapter.setSelectedPosition(0);
        subwayAdapter.setSelectedIndex(0);
        distanceAdapter.setSelectedIndex(0);
        wayAdapter.reset();
        tradingAdapter.setSelectedPosition(0);
        rentAdapter.clearSelection();
        filterPanel.reset();
        sortAdapter.setSelectedIndex(0);
        loadHouses(1);
    }

    private void loadHouses(int page) {
        // The base class's page counter is reset here, so that loading a later page after a filter
        // change continues from page 2.
        if (page == 1) pageIndex = 1; // a new first page: the next load-more asks for page 2
        Log.d("search", "getInitData: " +
                "way: " + houseType +
                "areaId: " + (areaId == null ? defaultAreaId : areaId) +
                "advance: " + advance +
                "salarylow: " + salaryLow +
                "salaryHigh: " + salaryHigh +
                "subwayId: " + subwayId +
                "tradeId: " + tradeId +
                "range: " + range +
                "roomsize: " + roomSize);
        // Any parameter that is null is passed to the presenter unchanged; only the area id gets a
        // fallback, the city id, when no district is chosen.
        presenter.searchHouses(page, keyword, houseType,
                (areaId == null ? defaultAreaId : areaId),
                roomSize, orientation, elevator, advance,
                salaryLow, salaryHigh, recommend, auth, subwayId, tradeId, sortType,
                location, range,acreage,buildingAge,floor);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The extras come from createIntent (type, is_auth, is_recommend) or from the intent that
        // SearchActivity sends back (keyword, districk, pos and the area ids).
        keyword = getIntent().getStringExtra("keyword");
        recommend = getIntent().getStringExtra("is_recommend");
        auth = getIntent().getStringExtra("is_auth");
        houseType = getIntent().getStringExtra("type");
        districtName = getIntent().getStringExtra("districk");
        // Replaces the zeroed selection with the one sent back from SearchActivity, so the
        // highlights restored further down match the earlier search.
        if (getIntent().getIntArrayExtra("pos") != null) {
            selectedIndexes = getIntent().getIntArrayExtra("pos");
        }
        if (TextUtils.isEmpty(keyword)) {
            mTvSearch.setText("输入地铁、商圈、行政区");
        } else {
            mTvSearch.setText(keyword);
        }
        cityName = PrefsUtils.getCityName();
        // The coordinates are sent as "latitude,longitude" with every search. locationCity later
        // decides whether the nearby option is offered. Both are left at their defaults when there
        // is no location fix.
        BDLocation mBDLocation = App.getLocation();
        if (mBDLocation != null) {
            location = mBDLocation.getLatitude() + "," + mBDLocation.getLongitude();
            locationCity = mBDLocation.getCity();
        }
        // Falls back to a fixed city when none has been saved, so the name trimming below always
        // has text to work on.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "深圳市";
        }
        List<DistrictBean> list = ConfigCache.getDistrictList();
        // Drops the last character of the city name, so "深圳市" becomes the label "全深圳".
        areaNames.add("全" + cityName.substring(0, cityName.length() - 1));
        // Scans every region for a child whose name equals cityName, takes that child's districts
        // as districtDetails, and appends the child's id and then each district's name and id to
        // the two lists.
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i).getRegion_name();
            List<String> strings = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            List<DistrictBean> list1 = new ArrayList<>();
            for (int j = 0; j < list.get(i).getData().size(); j++) {
                if (list.get(i).getData().get(j).getRegion_name().equals(cityName)) {
                    districtDetails = list.get(i).getData().get(j).getData();
                    areaIds.add(list.get(i).getData().get(j).getId());
                    for (int k = 0; k < list.get(i).getData().get(j).getData().size(); k++) {
                        areaNames.add(list.get(i).getData().get(j).getData().get(k).getRegion_name());
                        areaIds.add(list.get(i).getData().get(j).getData().get(k).getId());
                    }
                }
            }
        }
        areaId = getIntent().getStringExtra("areaId2");
        // areaIds.get(0) exists only if the cached list held a region named cityName; the city id
        // becomes the default area for searches and for the "不限" district row.
        defaultAreaId = areaIds.get(0);
        tradeId = getIntent().getStringExtra("tradeId");
        subwayId = getIntent().getStringExtra("subwayId");
        range = getIntent().getStringExtra("range");
        // The sort panel is a plain list of sortTitles, and it is the fifth menu view.
        NoNestedRecyclerView recyclerView = new NoNestedRecyclerView(this);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setPadding(0, DensityUtils.dp2px(this, 15), 0, DensityUtils.dp2px(this, 30));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setBackgroundResource(R.color.white);
        sortAdapter = new SortAdapter(this);
        recyclerView.setAdapter(sortAdapter);
        sortAdapter.setDistricts(Arrays.asList(sortTitles));
        sortAdapter.setOnItemClickListener(new SortAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap stores the sort code, moves the highlight, closes the menu and reloads
                // page 1 straight away; this panel has no confirm button.
                sortType = String.valueOf(position + 1);
                sortAdapter.setSelectedIndex(position);
                mDropDownMenu.closeMenu();
                loadHouses(1);
            }
        });

        // The way panel pairs a house-type list with a room-count list, and its choice is applied
        // only when the confirm button is pressed.
        View layout2 = getLayoutInflater().inflate(R.layout.selection_layout3, null);
        Button btnReset = (Button) layout2.findViewById(R.id.btn_reset);
        RecyclerView rvSelections = (RecyclerView) layout2.findViewById(R.id.rv_selection);
        Button btnEnter = (Button) layout2.findViewById(R.id.btn_enter);
        rvSelections.setLayoutManager(new LinearLayoutManager(this));
        wayAdapter = new SelectWayAdapter(this);
        rvSelections.setAdapter(wayAdapter);
        ArrayList<SelectBean2> list1 = new ArrayList<>();
        SelectBean2 bean1 = new SelectBean2(); //不限
        // This id is overwritten in both branches below, so the "不限" row always stands for the
        // whole group of the current mode.
        bean1.setId(houseType);
        bean1.setDegree("不限");
        SelectBean2 bean6 = new SelectBean2(); //公寓
        bean6.setId("5");
        bean6.setDegree("公寓");
        SelectBean2 bean2 = new SelectBean2(); //合租
        bean2.setId("2");
        bean2.setDegree("合租");
        SelectBean2 bean3 = new SelectBean2(); //整租
        bean3.setId("1");
        bean3.setDegree("整租");
        SelectBean2 bean4 = new SelectBean2(); //新房
        bean4.setId("6");
        bean4.setDegree("新房");
        SelectBean2 bean5 = new SelectBean2(); //二手房
        bean5.setId("7");
        bean5.setDegree("二手房");
        // In sale mode the rows are all (6,7), 7 and 6; in rent mode they are all (1,2,5), 5, 2
        // and 1. Because every row stays inside its own group, confirming a row leaves
        // isNewOrSecondHand unchanged.
        if (isNewOrSecondHand()) {
            bean1.setId("6,7");
            list1.add(bean1);
            list1.add(bean5);
            list1.add(bean4);
        } else {
            bean1.setId("1,2,5");
            list1.add(bean1);
            list1.add(bean6);
            list1.add(bean2);
            list1.add(bean3);
        }
        roomOptions = new ArrayList<>();
        SelectBean2 bean7 = new SelectBean2(); //不限
        // An empty id is the room choice that applies no room filter.
        bean7.setId("");
        bean7.setDegree("不限");
        SelectBean2 bean8 = new SelectBean2(); //一居
        bean8.setId("1");
        bean8.setDegree("一居");
        SelectBean2 bean9 = new SelectBean2(); //两居
        bean9.setDegree("两居");
        bean9.setId("2");
        SelectBean2 bean10 = new SelectBean2(); //三居
        bean10.setDegree("三居");
        bean10.setId("3");
        SelectBean2 bean11 = new SelectBean2(); //四居
        bean11.setDegree("四居");
        bean11.setId("4");
        SelectBean2 bean12 = new SelectBean2(); //五居
        bean12.setDegree("五居");
        bean12.setId("5");
        SelectBean2 bean25 = new SelectBean2(); //五居及以上
        bean25.setDegree("五居及以上");
        bean25.setId("6");
        roomOptions.add(bean7);
        roomOptions.add(bean8);
        roomOptions.add(bean9);
        roomOptions.add(bean10);
        roomOptions.add(bean11);
        // The last room row differs by mode: "五居" with id 5 for rent, "五居及以上" with id 6 for sale.
        roomOptions.add((!isNewOrSecondHand() ? bean12 : bean25));
        wayAdapter.setItems(list1, roomOptions);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset clears only the rows in the adapter; the house type and room size used for
                // searching stay as they were until confirm is pressed.
                wayAdapter.reset();
            }
        });
        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDropDownMenu.closeMenu();
                // The values are read from the adapter when confirm is pressed, so rows tapped and
                // then abandoned by closing the menu are not applied.
                roomSize = wayAdapter.getLayoutValue();
                houseType = wayAdapter.getTypeValue();
                loadHouses(1);
            }
        });
        // The area panel has four columns: the left column picks trading area, subway or nearby;
        // ll_2 holds the districts, ll_3 the subway lines, ll_4 (tradingLayout) their trading
        // areas or stations, and ll_5 the distance choices.
        View layout = getLayoutInflater().inflate(R.layout.district_layout, null);
        RecyclerView recyclerView1 = (RecyclerView) layout.findViewById(R.id.rv1);
        LinearLayout linearLayout1 = (LinearLayout) layout.findViewById(R.id.ll_1);
        LinearLayout linearLayout2 = (LinearLayout) layout.findViewById(R.id.ll_2);
        LinearLayout linearLayout3 = (LinearLayout) layout.findViewById(R.id.ll_3);
        tradingLayout = (LinearLayout) layout.findViewById(R.id.ll_4);
        LinearLayout linearLayout4 = (LinearLayout) layout.findViewById(R.id.ll_5);
        RecyclerView recyclerView2 = (RecyclerView) layout.findViewById(R.id.rv2);
        RecyclerView recyclerView3 = (RecyclerView) layout.findViewById(R.id.rv3);
        RecyclerView recyclerView4 = (RecyclerView) layout.findViewById(R.id.rv4);
        RecyclerView recyclerView5 = (RecyclerView) layout.findViewById(R.id.rv5);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        districtAdapter = new DistrictAdapter1(this, true);
        recyclerView1.setAdapter(districtAdapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView4.setLayoutManager(new LinearLayoutManager(this));
        tradingAdapter = new TradingAdapter(this);
        recyclerView4.setAdapter(tradingAdapter);
        recyclerView5.setLayoutManager(new LinearLayoutManager(this));
        distanceAdapter = new SubwayAdapter(this);
        recyclerView5.setAdapter(distanceAdapter);
        List<DistrictBean.DataBeanX.DataBean> list2 = new ArrayList<>();
        DistrictBean.DataBeanX.DataBean beanx1 = new DistrictBean.DataBeanX.DataBean();
        beanx1.setId("0");
        beanx1.setRegion_name("商圈");
        DistrictBean.DataBeanX.DataBean beanx2 = new DistrictBean.DataBeanX.DataBean();
        beanx2.setId("1");
        beanx2.setRegion_name("地铁");
        DistrictBean.DataBeanX.DataBean beanx3 = new DistrictBean.DataBeanX.DataBean();
        beanx3.setId("2");
        beanx3.setRegion_name("附近");
        list2.add(beanx1);
        list2.add(beanx2);
        // The nearby row (id "2") appears only when the located city equals the chosen city,
        // because distance is measured from the current location.
        if (cityName.equals(locationCity)) {
            list2.add(beanx3);
        }
        districtAdapter.addDistricts(list2);
        districtDetailAdapter = new DistrictAdapter1(this, false);
        recyclerView2.setAdapter(districtDetailAdapter);
        // A "不限" row carrying the city id is put at the top of the district column, so picking it
        // searches the whole city.
        DistrictBean.DataBeanX.DataBean defaultBeanx = new DistrictBean.DataBeanX.DataBean();
        defaultBeanx.setId(defaultAreaId);
        defaultBeanx.setRegion_name("不限");
        districtDetails.add(0, defaultBeanx);
        districtDetailAdapter.addDistricts(districtDetails);
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        subwayAdapter = new SubwayAdapter(this);
        recyclerView3.setAdapter(subwayAdapter);
        // The "不限" distance row has no id, so picking it sets range to null; the other rows set
        // range to "1", "2" or "3".
        ArrayList<SubwayBean> subwayBeans = new ArrayList<>();
        SubwayBean subwayBean0 = new SubwayBean();
        subwayBean0.setName("不限");
        SubwayBean subwayBean1 = new SubwayBean();
        subwayBean1.setName("1km");
        subwayBean1.setId("1");
        SubwayBean subwayBean2 = new SubwayBean();
        subwayBean2.setName("2km");
        subwayBean2.setId("2");
        SubwayBean subwayBean3 = new SubwayBean();
        subwayBean3.setName("3km");
        subwayBean3.setId("3");
        subwayBeans.add(subwayBean0);
        subwayBeans.add(subwayBean1);
        subwayBeans.add(subwayBean2);
        subwayBeans.add(subwayBean3);
        distanceAdapter.addSubways(subwayBeans);
        // A distance pick clears tradeId and subwayId, puts the search back on the whole city,
        // records the pick with trading index 0, and shows the distance name as the tab title, or
        // "区域" for "不限".
        distanceAdapter.setOnItemClickListener(new SubwayAdapter.SubwayItemClickListener() {
            @Override
            public void onItemClick(View view, SubwayBean subwayBean, int pos) {
                subwayIndex = pos;
                setSelectedIndexes(districtIndex, subwayIndex, 0);
                range = subwayBean.getId();
                defaultAreaId = areaIds.get(0);
                tradeId = null;
                subwayId = null;
                mDropDownMenu.closeMenu();
                distanceAdapter.setSelectedIndex(pos);
                districtName = TextUtils.equals(subwayBean.getName(), "不限") ? "区域" : subwayBean.getName();
                mDropDownMenu.setTabTitle(0, districtName);
                loadHouses(1);
            }
        });

        // Restores the highlight in the column matching the saved left-column index; any index
        // other than 0 or 1 is treated as nearby.
        if (selectedIndexes[0] == 0) {
            //商圈
            districtDetailAdapter.setSelectedPosition(selectedIndexes[1]);
        } else if (selectedIndexes[0] == 1) {
            //地铁
            subwayAdapter.setSelectedIndex(selectedIndexes[1]);
        } else {//附近
            distanceAdapter.setSelectedIndex(selectedIndexes[1]);
        }
        districtAdapter.setOnItemClickListener(new DistrictAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View v, DistrictBean.DataBeanX.DataBean regionName, int pos) {
                // Switches the visible column to match the left-column row. The saved
                // second-column highlight is restored only if this is the same column that was
                // saved, otherwise row 0 is highlighted. Choosing subway or nearby also clears
                // areaId.
                districtIndex = pos;
                districtAdapter.setSelectedPosition(districtIndex);
                switch (regionName.getId()) {
                    case "0":
                        //商圈
                        linearLayout2.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.GONE);
                        tradingLayout.setVisibility(View.GONE);
                        linearLayout4.setVisibility(View.GONE);
                        // Width 0 with weight 1 lets the column share the row evenly; the district
                        // and subway listeners later widen it to weight 1.38 once tradingLayout is
                        // shown next to it.
                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0), DensityUtils.dp2px(currentActivity, 600), 1);
                        linearLayout2.setLayoutParams(linearLayoutParams);
                        if (selectedIndexes[0] == districtIndex) {
                            districtDetailAdapter.setSelectedPosition(selectedIndexes[1]);
                        } else {
                            districtDetailAdapter.setSelectedPosition(0);
                        }
                        break;
                    case "1":
                        //地铁
                        areaId = null;
                        linearLayout2.setVisibility(View.GONE);
                        tradingLayout.setVisibility(View.GONE);
                        linearLayout4.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0), DensityUtils.dp2px(currentActivity, 600), 1);
                        linearLayout3.setLayoutParams(linearLayoutParams2);
                        if (selectedIndexes[0] == districtIndex) {
                            subwayAdapter.setSelectedIndex(selectedIndexes[1]);
                        } else {
                            subwayAdapter.setSelectedIndex(0);
                        }
                        break;
                    case "2":
                        areaId = null;
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                        tradingLayout.setVisibility(View.GONE);
                        linearLayout4.setVisibility(View.VISIBLE);
                        if (selectedIndexes[0] == districtIndex) {
                            distanceAdapter.setSelectedIndex(selectedIndexes[1]);
                        } else {
                            distanceAdapter.setSelectedIndex(0);
                        }
                        break;
                }
            }
        });
        districtDetailAdapter.setOnItemClickListener(new DistrictAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View v, DistrictBean.DataBeanX.DataBean regionName, int pos) {
                // Tapping a district shows its trading areas but does not search yet; the choice
                // is held in pendingAreaId and selectedDistrictName until a trading row is tapped.
                // subwayName is cleared so the tab title is taken from the district.
                districtDetailAdapter.setSelectedPosition(pos);
                subwayIndex = pos;
                linearLayout2.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.GONE);
                tradingLayout.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0), DensityUtils.dp2px(currentActivity, 600), 1.38f);
                linearLayout2.setLayoutParams(linearLayoutParams);
                selectedDistrictName = regionName.getRegion_name();
                pendingAreaId = regionName.getId();
                subwayName = null;
                // For the city-wide row no request is made: a single "不限" trading row without a
                // pid is shown. Any other district asks the presenter, which answers through
                // showTradingAreas with the same position.
                if (areaIds.get(0).equals(regionName.getId())) {
                    ArrayList<SubwayBean.SubBean> subBeanList = new ArrayList<>();
                    SubwayBean.SubBean subBean = new SubwayBean.SubBean();
                    subBean.setName("不限");
                    subBeanList.add(subBean);
                    tradingAdapter.setDistricts(subBeanList);
                    tradingAdapter.setSelectedPosition(0);
                } else {
                    presenter.loadTradingAreas(regionName.getId(), pos);
                }
            }
        });

        // Tapping a subway line fills tradingAdapter with that line's sub list. showSubways has
        // already put a "不限" row with pid "0" at its head. selectedDistrictName is cleared so the
        // tab title comes from the line name.
        subwayAdapter.setOnItemClickListener(new SubwayAdapter.SubwayItemClickListener() {

            @Override
            public void onItemClick(View view, SubwayBean subwayBean, int pos) {
                subwayIndex = pos;
                selectedSubwayId = subwayBean.getId();
                subwayName = subwayBean.getName();
                selectedDistrictName = null;
                subwayAdapter.setSelectedIndex(pos);
                linearLayout2.setVisibility(View.GONE);
                tradingLayout.setVisibility(View.VISIBLE);
                linearLayout3.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0), DensityUtils.dp2px(currentActivity, 600), 1.38f);
                linearLayout3.setLayoutParams(linearLayoutParams);
                ArrayList<SubwayBean.SubBean> subBeanList = subwayBean.getSub();
                tradingAdapter.setDistricts(subBeanList);
                // The saved trading-row highlight is reused only when both the column and the
                // second-column row match the saved selection.
                if (selectedIndexes[1] == subwayIndex && selectedIndexes[0] == districtIndex) {
                    tradingAdapter.setSelectedPosition(selectedIndexes[2]);
                } else {
                    tradingAdapter.setSelectedPosition(0);
                }
            }
        });
        tradingAdapter.setOnItemClickListener(new TradingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, SubwayBean.SubBean subBean, int pos) {
                // This tap confirms the whole area choice: it saves all three indexes, closes the
                // menu and reloads page 1.
                tradingIndex = pos;
                setSelectedIndexes(districtIndex, subwayIndex, tradingIndex);
                tradingAdapter.setSelectedPosition(pos);
                mDropDownMenu.closeMenu();
                defaultAreaId = areaIds.get(0);
                // An empty pid marks a row from the district path (showTradingAreas and the city
                // row add rows without a pid). The district held in pendingAreaId is applied
                // together with tradeId, and the subway and range filters are cleared.
                if (TextUtils.isEmpty(subBean.getPid())) {
                    tradeId = subBean.getId();
                    areaId = pendingAreaId;
                    defaultAreaId = areaId;
                    subwayId = null;
                    range = null;
                } else {
                    // On the subway path a row with an id is a station. The "不限" row has no id, so
                    // it falls back to the whole line in selectedSubwayId; picking "不限" on the
                    // "不限" line leaves subwayId null.
                    if (subBean.getId() != null) {
                        subwayId = subBean.getId();
                    } else {
                        subwayId = selectedSubwayId;
                    }
                    tradeId = null;
                    range = null;
                }
                // The tab shows the picked row's name. When that row is "不限", the line or district
                // name is shown instead, and when that name is also "不限", the default "区域" is
                // shown; for example district "福田区" then "不限" shows "福田区".
                if (subwayName != null) {
                    districtName = TextUtils.equals(subBean.getName(), "不限") ? (TextUtils.equals("不限", subwayName) ? "区域" : subwayName) : subBean.getName();
                    mDropDownMenu.setTabTitle(0, districtName);
                }
                if (selectedDistrictName != null) {
                    districtName = TextUtils.equals(subBean.getName(), "不限") ? (TextUtils.equals("不限", selectedDistrictName) ? "区域" : selectedDistrictName) : subBean.getName();
                    mDropDownMenu.setTabTitle(0, districtName);
                }
                loadHouses(1);
            }
        });

        LinearLayout linearLayout = new LinearLayout(this);
        // The orientation, elevator and source lists are fixed. They reach the filter panel only
        // when showSelects delivers the server options, because setOptions is called there.
        orientationOptions = new ArrayList<>();
        SelectBean2 bean13 = new SelectBean2(); //东
        bean13.setDegree("东");
        bean13.setId("1");
        SelectBean2 bean14 = new SelectBean2(); //南
        bean14.setDegree("南");
        bean14.setId("2");
        SelectBean2 bean15 = new SelectBean2(); //西
        bean15.setDegree("西");
        bean15.setId("3");
        SelectBean2 bean16 = new SelectBean2(); //北
        bean16.setDegree("北");
        bean16.setId("4");
        SelectBean2 bean17 = new SelectBean2(); //东南
        bean17.setDegree("东南");
        bean17.setId("5");
        SelectBean2 bean18 = new SelectBean2(); //东北
        bean18.setDegree("东北");
        bean18.setId("6");
        SelectBean2 bean19 = new SelectBean2(); //西南
        bean19.setDegree("西南");
        bean19.setId("7");
        SelectBean2 bean20 = new SelectBean2(); //西北
        bean20.setDegree("西北");
        bean20.setId("8");
        orientationOptions.add(bean13);
        orientationOptions.add(bean14);
        orientationOptions.add(bean15);
        orientationOptions.add(bean16);
        orientationOptions.add(bean17);
        orientationOptions.add(bean18);
        orientationOptions.add(bean19);
        orientationOptions.add(bean20);
        elevatorOptions = new ArrayList<>();
        SelectBean2 bean21 = new SelectBean2(); //有
        bean21.setDegree("有电梯");
        bean21.setId("1");
        SelectBean2 bean22 = new SelectBean2(); //无
        bean22.setDegree("无电梯");
        bean22.setId("0");
        elevatorOptions.add(bean21);
        elevatorOptions.add(bean22);
        sourceOptions = new ArrayList<>();
        SelectBean2 bean23 = new SelectBean2(); //认证
        bean23.setDegree("认证房源");
        bean23.setId("1");
        SelectBean2 bean24 = new SelectBean2();
        bean24.setDegree("推荐房源");
        bean24.setId("0");
        sourceOptions.add(bean23);
        sourceOptions.add(bean24);

        // The price panel lists server salary ranges above either a seek bar (rent) or two edit
        // boxes (sale). The fields for the widget that is not used stay null, so later code checks
        // the mode before touching them.
        View rentView = getLayoutInflater().inflate(R.layout.selection_rent_layout2, null);
        RecyclerView rvSelections1 = (RecyclerView) rentView.findViewById(R.id.rv_selection);
        LinearLayout linearLayout6 = (LinearLayout) rentView.findViewById(R.id.ll_blank);
        LinearLayout linearLayout5 = (LinearLayout) rentView.findViewById(R.id.ll_seekbar);
        Button enterButton = (Button) rentView.findViewById(R.id.btn_enter);
        Button resetButton = (Button) rentView.findViewById(R.id.btn_reset);
        rvSelections1.setLayoutManager(new LinearLayoutManager(this));
        rentAdapter = new SelectRentAdapter(this);

        rvSelections1.setAdapter(rentAdapter);
        if (isNewOrSecondHand()) {
            linearLayout5.setVisibility(View.GONE);
            linearLayout6.setVisibility(View.VISIBLE);
            startPriceEdit = (EditText) rentView.findViewById(R.id.et_start);
            endPriceEdit = (EditText) rentView.findViewById(R.id.et_end);
        } else {
            linearLayout5.setVisibility(View.VISIBLE);
            linearLayout6.setVisibility(View.GONE);
            priceSeekBar = (RangeSeekBar) rentView.findViewById(R.id.seekbar);
            priceText = (TextView) rentView.findViewById(R.id.tv_price);
            // The bar runs from 0 to 20 in steps of 1, in thousands, and starts at the full range,
            // which the label shows as no upper limit.
            priceSeekBar.setRules(0.0F, 20.0F, 1.0F, 1);
            priceSeekBar.setValue(0.0F, 20.0F);
            priceText.setText(minPrice + "k-不限");
            priceSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, float min1, float max1, boolean isFromUser) {
                    // The values are cut to whole numbers, so 3.0 and 8.0 become "3" and "8";
                    // maxPrice is "0" whenever the right thumb is at 20.
                    minPrice = String.valueOf((int) min1);
                    maxPrice = String.valueOf((int) max1);
                    // the right end of the bar (20k) means no upper limit
                    if ("20".equals(maxPrice)) {
                        maxPrice = "0";
                        priceText.setText(minPrice + "k-不限");
                    } else {
                        priceText.setText(minPrice + "k-" + maxPrice + "k");
                    }
                }

                @Override
                public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

                }

                @Override
                public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

                }
            });
        }
        rentAdapter.setOnItemClickListener(new SelectRentAdapter.ItemClickListener() {
            @Override
            public void onEnterClick(View view, String endPrice, String startPrice) {

            }

            @Override
            public void onItemClick(View view, SalaryBean salaryBean) {
                // A tapped salary range is applied at once, without confirm, and it overrides
                // whatever the bar or the edit boxes hold.
                salaryHigh = salaryBean.getSalary_high();
                salaryLow = salaryBean.getSalary_low();
                mDropDownMenu.closeMenu();
                loadHouses(1);
            }
        });
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewOrSecondHand()) {
                    // Empty boxes count as "0", no bound; in sale mode the text is sent as typed,
                    // without scaling.
                    salaryHigh = TextUtils.isEmpty(endPriceEdit.getText().toString()) ? "0" : endPriceEdit.getText().toString();
                    salaryLow = TextUtils.isEmpty(startPriceEdit.getText().toString()) ? "0" : startPriceEdit.getText().toString();
                } else {
                    // Thousands become plain amounts: a bar set to 3–8 sends salaryLow "3000" and
                    // salaryHigh "8000", and a bar set to 5–20 sends "5000" and "0".
                    salaryHigh = "0".equals(maxPrice) ? "0" : maxPrice + "000";
                    salaryLow = "0".equals(minPrice) ? "0" : minPrice + "000";
                }
                // The list highlight is cleared because the custom range now replaces any range
                // picked from the list.
                rentAdapter.clearSelection();
                mDropDownMenu.closeMenu();
                loadHouses(1);
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset puts only the widgets back to their defaults; salaryLow and salaryHigh
                // keep their last applied values until confirm is pressed.
                if (isNewOrSecondHand()) {
                    startPriceEdit.setText("");
                    endPriceEdit.setText("");
                } else {
                    minPrice = "0";
                    maxPrice = "0";
                    priceSeekBar.setValue(0.0F, 20.0F);
                    priceText.setText(minPrice + "k-不限");
                }
                rentAdapter.clearSelection();
            }
        });

        // The panel type follows the mode, so its results arrive either through onFilterApplied or
        // through onSaleConditionApplied.
        if (isNewOrSecondHand()) {
            filterPanel = new FilterPanel(this, this, ShareConstants.shareTypeSecond);
        } else {
            filterPanel = new FilterPanel(this, this, ShareConstants.shareTypeFirst);
        }
        menuViews.add(layout);
        menuViews.add(layout2);
        menuViews.add(rentView);
        menuViews.add(filterPanel.getView());
        menuViews.add(recyclerView);

        final TextView contentTextView = new TextView(this);
        contentTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentTextView.setText("内容显示区域");
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        View contentView1 = getLayoutInflater().inflate(R.layout.layout_common_list, null);
        // Gives the menu its tab titles, the panels in the same order, and the common list layout
        // as the content under the tabs; the area tab then takes the label passed in with the
        // intent.
        mDropDownMenu.setupMenu(Arrays.asList(tabTitles), menuViews, popupViews, contentView1, true);
        mDropDownMenu.setTabTitle(0,districtName == null ? "区域" : districtName);
        mDropDownMenu.setOnItemClickListener(new DropDownMenu.OnDropDownListener() {
            @Override
            public void onMenuClosed() {
                // Closing the menu by any route clears the filter panel's inputs, and opening it
                // collapses the app bar so the menu has room.
                filterPanel.clearInputs();
            }

            @Override
            public void onMenuOpened() {
                mAppBar.setExpanded(false);
            }
        });
        searchAdapter.setOnItemClickListener(new CommonViewHolder.ItemListener() {
            @Override
            public void onItemClick(View v, BaseCommonBean visitListBean) {
                // A result row opens the house detail page for that row's id.
                ActivityNavigator.openRoomDetail(SearchResultActivity.this, visitListBean.getId());
            }

            @Override
            public void onCheckChanged() {

            }
        });
        // The two lines after this call use the base class's recyclerView and stateLayout, so they
        // come after it; the empty view is the search-specific layout.
        super.initData(savedInstanceState);
        this.recyclerView.setItemAnimator(null);
        stateLayout.setEmptyView(getLayoutInflater().inflate(R.layout.layout_common_empty_search,stateLayout,false));
    }



    /**
     * Copies the three indexes into the shared array that the restore checks compare against and
     * that onViewClicked passes to SearchActivity.
     */
    private void setSelectedIndexes(int districtIndex, int subwayIndex, int tradingIndex) {
        selectedIndexes[0] = districtIndex;
        selectedIndexes[1] = subwayIndex;
        selectedIndexes[2] = tradingIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return searchAdapter;
    }

    @OnClick({R.id.fl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Opens the search page with the current keyword and the full area state, and does not
            // finish; the next search comes back to this activity through onNewIntent.
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("keyword", keyword);
                intent.putExtra("cateId", 1);
                // SearchActivity restores its picker (pos), label (districk) and area filters from these.
                intent.putExtra("pos", selectedIndexes);
                intent.putExtra("districk", districtName);
                intent.putExtra("areaId2", areaId);
                intent.putExtra("tradeId", tradeId);
                intent.putExtra("subwayId", subwayId);
                intent.putExtra("range", range);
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
        // Back first closes an open menu; only when no menu is open does it leave the activity.
        if (mDropDownMenu.isMenuOpen()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @NonNull
    protected SearchResultPresenter newPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToastString(msg);
    }

    @Override
    public void requestPage(int page) {
        loadHouses(page);
    }

    @Override
    public void showProgressMessage(String msg) {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Besides the base refresh, this reloads the menu data through loadPage, which does
        // nothing once the banner has been set up.
        super.onRefresh(refreshLayout);
        loadPage(0, false, false);
    }

    /**
     * The parameters are not read. Each call requests slides, subways and salaries for
     * defaultAreaId and the filter options, with "2" for sale mode and "1" for rent; sale mode
     * also asks for sale conditions. The answers arrive in the show methods below.
     */
    public void loadPage(int page, boolean reload, boolean clear) {
        if (!loadEnabled) //如果轮播图加载成功，下面不执行
            return;
        presenter.loadSlides(5);
        presenter.loadSubways(defaultAreaId);
        presenter.loadLights(isNewOrSecondHand() ? "2" : "1");
        if (isNewOrSecondHand()) {
            presenter.loadSaleCondition();
        }
        presenter.loadSalaries(isNewOrSecondHand() ? "2" : "1", defaultAreaId);
    }


    @Override
    public void showSelects(ArrayList<SelectBean2> list) {
        // Keeps the server options, because showSaleCondition passes the same list to the panel
        // again later.
        filterOptions = list;
        filterPanel.setOptions(sourceOptions, orientationOptions, elevatorOptions, filterOptions);
    }

    @Override
    public void showSalaries(ArrayList<SalaryBean> list) {
        // An empty list leaves the panel as it was; otherwise the first range is pre-checked
        // before the list is handed over.
        if (list.size() == 0) {
            return;
        }
        list.get(0).setChecked(true);
        rentAdapter.setSalaries(list);
    }

    @Override
    public void showSubways(ArrayList<SubwayBean> list) {
        // Each line gets a "不限" station row with pid "0" at its head, and a "不限" line holding one
        // such row is put first. Both changes are made to the list that was passed in.
        for (int i = 0; i < list.size(); i++) {
            SubwayBean.SubBean subBean4 = new SubwayBean.SubBean();
            subBean4.setName("不限");
            subBean4.setPid("0");
            list.get(i).getSub().add(0, subBean4);
        }
        SubwayBean subwayBean = new SubwayBean();
        subwayBean.setName("不限");
        SubwayBean.SubBean subBean3 = new SubwayBean.SubBean();
        ArrayList<SubwayBean.SubBean> sub3 = new ArrayList<>();
        subBean3.setName("不限");
        subBean3.setPid("0");
        sub3.add(subBean3);
        subwayBean.setSub(sub3);
        list.add(0, subwayBean);
        subwayAdapter.addSubways(list);
    }

    @Override
    public void showTradingAreas(ArrayList<SubwayBean.SubBean> sub, int pos) {
        // The "不限" row gets no pid, so the trading listener treats it as a district pick with a
        // null tradeId. pos is the district row passed to loadTradingAreas; if it matches the
        // saved selection, the saved trading row is highlighted again.
        SubwayBean.SubBean subBean2 = new SubwayBean.SubBean();
        subBean2.setName("不限");
        sub.add(0, subBean2);
        tradingAdapter.setDistricts(sub);
        subwayIndex = pos;
        if (selectedIndexes[1] == subwayIndex && selectedIndexes[0] == districtIndex) {
            tradingAdapter.setSelectedPosition(selectedIndexes[2]);
        } else {
            tradingAdapter.setSelectedPosition(0);
        }
    }

    @Override
    public void showSlides(ArrayList<ImgBean> list) {
        // The list is kept so that onItemClick can look up the tapped slide by position.
        bannerImages = list;
        setupBanner(list);
    }

    @Override
    public void showSaleCondition(SaleConditionBean bean) {
        // A null bean leaves the panel untouched; otherwise acreage, building age and floor
        // options are added next to the options kept from showSelects.
        if (bean != null) {
            filterPanel.setSaleCondition(filterOptions, bean.getAcreage(), bean.getBuilding_age(), bean.getFloor());
        }
    }

    private void setupBanner(ArrayList<ImgBean> imgBeans) {
        // Sets loadEnabled to false before showing the slides, which stops loadPage from making
        // any more requests. The banner loops and turns every 3000 ms, and it routes taps to
        // onItemClick.
        loadEnabled = false;
        mBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new UrlImageHolderView();
            }
        }, imgBeans).setPointViewVisible(true).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(3000L).setOnItemClickListener(this).setCanLoop(true);
    }

    @Override
    public void onDegreesChanged(List<SelectBean2> list) {

    }

    @Override
    public void onDegreeSelected(String degree) {

    }

    @Override
    public void onItemClick(int pos) {
        // Dispatches on the slide's redirect type; a slide without redirect data, or with a type
        // not listed, does nothing.
        ImgBean imgBean = bannerImages.get(pos);

        if (imgBean.getRedirect_param() != null) {
            ImgBean.RedirectParamBean.ParamBean paramBean = imgBean.getRedirect_param().getParam();
            String type = imgBean.getRedirect_param().getType();
            switch (type) {
                case "user":
                    startActivity(UserInfoActivity.newIntent(this));
                    break;

                case "room":
                    //房屋详情
                    ActivityNavigator.openRoomDetail(this, paramBean.getContent());
                    break;

                case "news":
                    //新闻详情
                    ActivityNavigator.openNews(this, paramBean.getNewsParam()[0]);
                    break;

                case "activity":
                    //活动详情
                    ActivityNavigator.openActivityDetail(this, paramBean.getContent());
                    break;

                case "service":
                    //平台服务
                    ActivityNavigator.openServeDetail(this, paramBean.getContent());
                    break;

                case "url":
                    //网页链接
                    ActivityNavigator.openWeb(this, paramBean.getContent());
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        // The banner stops turning while the activity is paused and starts again at the same 3000
        // ms rate on resume.
        super.onPause();
        if (mBanner != null)
            mBanner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBanner != null)
            mBanner.startTurning(3000L);
    }

    @Override
    public void closeDropDown() {
        // Lets the filter panel close the menu through the listener interface.
        mDropDownMenu.closeMenu();
    }

    @Override
    public void onFilterApplied(String orientation, String elevator, String advance, String auth, String recommend) {
        // The rent filter result replaces all five values at once, nulls included, closes the menu
        // and reloads page 1.
        this.auth = auth;
        this.recommend = recommend;
        this.orientation = orientation;
        this.elevator = elevator;
        this.advance = advance;
        mDropDownMenu.closeMenu();
        loadHouses(1);
    }

    @Override
    public void onSaleConditionApplied(String advance, String acreage, String buildingAge, String floor, String orientation) {
        // The sale filter result replaces advance, orientation, acreage, building age and floor,
        // and leaves auth and recommend as they were.
        this.advance = advance;
        this.orientation = orientation;
        this.acreage = acreage;
        this.buildingAge = buildingAge;
        this.floor = floor;
        mDropDownMenu.closeMenu();
        loadHouses(1);
    }

    /**
     * True for the new-house id, the second-hand id or both together. This decides which price
     * widgets, way rows, room options and filter panel are built, and which request codes loadPage
     * sends.
     */
    private boolean isNewOrSecondHand() {
        return "6".equals(houseType) || "7".equals(houseType) || "6,7".equals(houseType);
    }

}
