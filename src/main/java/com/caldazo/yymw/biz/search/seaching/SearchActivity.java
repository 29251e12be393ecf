/*
 * Lets the user type a keyword, shows past searches from a local SQLite records table as clickable
 * tags, and opens either a listing-result screen or a service-result screen. The cateId extra sets
 * searchType: 1 selects address mode, with a region dropdown and RecordSQLiteOpenHelper history;
 * any other value selects service mode, with RecordDbHelper history. initData builds the dropdown
 * from cached district config plus fixed entries, and the presenter fills the subway and trading
 * columns through showSubways and showTradingAreas. Selection state in index, indexSub, indexTrade
 * and pos goes to the result screen and comes back in the launch intent, so the highlighted
 * filters survive the round trip.
 */
package com.caldazo.yymw.biz.search.seaching;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.AddressBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.bean.SubwayBean;
import com.caldazo.yymw.biz.search.search_result.DistrictAdapter1;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.biz.search.search_result.SubwayAdapter;
import com.caldazo.yymw.biz.search.search_result.TradingAdapter;
import com.caldazo.yymw.biz.search.search_result_serve.SearchServeActivity;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.utils.PrefsUtils;
import com.caldazo.yymw.utils.RecordDbHelper;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.FlowTagLayout;
import com.caldazo.yymw.widget.TagCursorAdapter;

import java.util.ArrayList;
import java.util.List;

import scut.carson_ho.searchview.RecordSQLiteOpenHelper;
import scut.carson_ho.searchview.SearchListView;

/**
 * 搜索主界面
 */
public class SearchActivity extends MvpActivity implements SearchContract.SearchView {

    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.flowTagLayout)
    FlowTagLayout mFlowTagLayout;
    @BindView(R.id.ll_clear)
    LinearLayout mLlClear;
    @BindView(R.id.listView2)
    SearchListView mListView2;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.searchEditText)
    EditText mSearchEditText;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Stays empty until a location fix exists. It is compared with the configured city name to
     * decide whether the nearby entry is offered.
     */
    private String locatedCity = "";
    private String initialKeyword;

    /**
     * Key read in initData. When the extra is absent, searchType defaults to 1, which is address
     * mode.
     */
    public static final String ARG_CATE_ID = "cateId";

    /**
     * Filters forwarded by startSearchResult. They start from the launch intent, and each final
     * pick in the dropdown sets one of tradeId, subwayId and range and clears the other two.
     */
    private String subwayId, tradeId, range, districtId;
    private int searchType;
    /**
     * Inflated district_layout. It sits at child index 1 of mContainer, drawn above the mask at
     * index 0.
     */
    private View dropdownView;
    private TagCursorAdapter mAdapter;
    /**
     * Cursor now backing the history tag adapter. It is closed when showHistory replaces it and in
     * onDestroy.
     */
    private Cursor mHistoryCursor;
    /**
     * Holds a writable database only inside clearHistory and saveRecord, and each closes it right
     * after its statement.
     */
    private SQLiteDatabase mSQLiteDatabase;
    /**
     * Full-screen translucent overlay behind the dropdown. Tapping it closes the dropdown.
     */
    private View mask;
    /**
     * Id of the district chosen in the second column, sent as areaId2. The subway and nearby
     * entries of the first column set it to null.
     */
    private String areaId;
    private SubwayAdapter mainSubwayAdapter;
    private int noMenu = 0x88888888;
    /**
     * 1 while the dropdown is shown and -1 while it is hidden. tv_city toggles on this value, and
     * hideDropdown acts only when it is not -1.
     */
    private int state;
    /**
     * Sub-regions of the configured city, taken from ConfigCache. initData inserts a "不限" entry
     * with the city id at the front before handing the list to districtAdapter.
     */
    private List<DistrictBean.DataBeanX.DataBean> districts;
    private RecordSQLiteOpenHelper recordSQLiteOpenHelper;
    private String keyword;
    private RecordDbHelper serveRecordSQLiteOpenHelper;
    /**
     * Label shown in mTvCity, passed on as the "districk" extra and read back from the same extra
     * on the next launch.
     */
    private String tag;
    /**
     * At most one of subwayName and regionName is non-null after a second-column click: the
     * district listener sets regionName and clears subwayName, and the subway listener does the
     * reverse. The trading listener labels mTvCity from whichever one is set.
     */
    private String subwayName;
    private String regionName;

    @NonNull
    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the launch intent. cateId becomes searchType, so passing 1 selects address mode.
     */
    public static Intent createIntent(Context context, int cateId) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(ARG_CATE_ID, cateId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    /**
     * Adapter for the first column, holding the 商圈, 地铁 and 附近 entries.
     */
    private DistrictAdapter1 districtAdapter1;
    /**
     * Adapter for the subway-line column. showSubways fills it after the presenter loads the
     * lines.
     */
    private SubwayAdapter subwayAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Order matters here. The history helper must exist before showHistory("") dereferences it,
     * and areaIds must be filled before districtId reads areaIds.get(0). The listeners capture ll2
     * to ll5, pos and the adapters built here.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

        getWindow().setBackgroundDrawableResource(R.color.white);
        searchType = getIntent().getIntExtra(ARG_CATE_ID, 1);
        areaId = getIntent().getStringExtra("areaId2");
        tradeId = getIntent().getStringExtra("tradeId");
        range = getIntent().getStringExtra("range");
        subwayId = getIntent().getStringExtra("subwayId");
        // Address mode loads recommended addresses and shows the city selector. Service mode loads
        // service recommendations and hides the selector.
        if (searchType == 1) {
            ((SearchPresenter) presenter).loadRecommendAddresses();
            mSearchEditText.setHint("输入地铁、商圈、行政区");
            mTvCity.setVisibility(View.VISIBLE);
        } else {
            ((SearchPresenter) presenter).loadServiceRecommend();
            mSearchEditText.setHint("需要什么服务");
            mTvCity.setVisibility(View.GONE);
        }

        //强制显示键盘  ---弹起键盘
        mSearchEditText.setFocusable(true);
        mSearchEditText.setFocusableInTouchMode(true);
        mSearchEditText.requestFocus();
        // Together with requestFocus above, this makes the soft keyboard open as soon as the
        // screen shows.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // A keyword handed back by the result screen is prefilled, with the cursor placed after
        // its last character.
        initialKeyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(initialKeyword)) {
            mSearchEditText.setText(initialKeyword);
            mSearchEditText.setSelection(initialKeyword.length());
        }
        tag = getIntent().getStringExtra("districk");

        if (tag!=null) {
            mTvCity.setText(tag + "");
        }
        // pos keeps its {0,0,0} start when the result screen sent no array.
        if (getIntent().getIntArrayExtra("pos")!=null) {
            pos = getIntent().getIntArrayExtra("pos");
        }


        // Both history views stay hidden until showHistory finds at least one row.
        mLlClear.setVisibility(View.GONE);
        mFlowTagLayout.setVisibility(View.GONE);

        // Only the helper for the current mode is created and the other stays null. For that
        // reason showHistory, clearHistory, hasRecord and saveRecord all branch on searchType in
        // the same way.
        if (searchType == 1) {
            recordSQLiteOpenHelper = new RecordSQLiteOpenHelper(this);
        } else {
            serveRecordSQLiteOpenHelper = new RecordDbHelper(this);
        }


        // An empty key becomes the pattern "%%", which matches every stored record.
        showHistory("");
        setListeners();
        String cName = PrefsUtils.getCityName();


        // App.getLocation may return null before a fix. In that case local stays null and
        // locatedCity stays empty, so the nearby entry is left out.
        BDLocation location = App.getLocation();
        if (location != null) {
            // Stored as "latitude,longitude", for example "22.5,114.0".
            local = location.getLatitude()+","+location.getLongitude();

            locatedCity = location.getCity();
        }

        // When no city is saved in prefs, the fallback city is used.
        if (TextUtils.isEmpty(cName)) {
            cName = "深圳市";
        }

        List<DistrictBean> distList = ConfigCache.getDistrictList();

        // The first name is "全" followed by the city name without its last character. For example,
        // "深圳市" becomes "全深圳".
        areaNames.add("全"+cName.substring(0,cName.length()-1));

        // Scans every group for a child whose region_name equals cName. The matching child's id
        // goes into areaIds first, followed by the id of each of its sub-regions. As a result,
        // areaIds.get(0) is the city's own id, and the code uses it to mean "no district
        // restriction".
        for (int i = 0; i < distList.size(); i++) {
            distList.get(i).getRegion_name();

            List<String> districtLists = new ArrayList<>();
            List<DistrictBean.DataBeanX.DataBean> districtList;
            districtLists = new ArrayList<>();
            for (int k = 0; k < distList.get(i).getData().size(); k++) {
                if (distList.get(i).getData().get(k).getRegion_name().equals(cName)) {
                    districtList = distList.get(i).getData().get(k).getData();
                    districts=districtList;
                    areaIds.add(distList.get(i).getData().get(k).getId());

                    for (int j = 0; j < distList.get(i).getData().get(k).getData().size(); j++) {
                            areaNames.add(distList.get(i).getData().get(k).getData().get(j).getRegion_name());
                            areaIds.add(distList.get(i).getData().get(k).getData().get(j).getId());
                    }

                }
            }
        }

        // This step expects the cached config to contain a region named cName. If none matches,
        // areaIds is empty here and districts is still null.
        districtId = areaIds.get(0);
        ((SearchPresenter) presenter).loadSubways(districtId);
        state = -1;


        // The mask fills its parent because -1 is MATCH_PARENT. It is drawn in black at alpha
        // 0x66.
        mask = new View(this);
        mask.setLayoutParams(new FrameLayout.LayoutParams(
                -1, -1));
        ColorDrawable cd = new ColorDrawable(0x66000000);
        mask.setBackground(cd);

        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDropdown();
            }
        });

        // Inserting the mask at index 0 shifts any existing first child to index 1, and that child
        // is then removed. This leaves index 1 free for the dropdown added at the end of initData.
        mContainer.addView(mask, 0);
        mask.setVisibility(View.GONE);

        if (mContainer.getChildAt(1) != null) {
            mContainer.removeViewAt(1);
        }
        // It is inflated without a parent, so its layout params are set by hand before it is added
        // to mContainer.
        dropdownView = getLayoutInflater().inflate(R.layout.district_layout, null);
        RecyclerView cityRecycler, districtRecycler, subwayRecycler, tradingRecycler,mainsubwayRecycler;


        // Columns: ll2 holds districts, ll3 subway lines, ll4 trading areas or stations, and ll5
        // distance ranges. The listeners below toggle their visibility.
        LinearLayout ll1 = (LinearLayout) dropdownView.findViewById(R.id.ll_1);
        LinearLayout ll2 = (LinearLayout) dropdownView.findViewById(R.id.ll_2);
        LinearLayout ll3 = (LinearLayout) dropdownView.findViewById(R.id.ll_3);
        LinearLayout ll4 = (LinearLayout) dropdownView.findViewById(R.id.ll_4);
        LinearLayout ll5 = (LinearLayout) dropdownView.findViewById(R.id.ll_5);
        districtRecycler = (RecyclerView) dropdownView.findViewById(R.id.rv1);
        cityRecycler = (RecyclerView) dropdownView.findViewById(R.id.rv2);
        subwayRecycler = (RecyclerView) dropdownView.findViewById(R.id.rv3);
        tradingRecycler = (RecyclerView) dropdownView.findViewById(R.id.rv4);
        mainsubwayRecycler = (RecyclerView) dropdownView.findViewById(R.id.rv5);
        districtRecycler.setLayoutManager(new LinearLayoutManager(this));
        districtAdapter1 = new DistrictAdapter1(this, true);
        districtRecycler.setAdapter(districtAdapter1);

        cityRecycler.setLayoutManager(new LinearLayoutManager(this));
        tradingRecycler.setLayoutManager(new LinearLayoutManager(this));
        tradingAdapter = new TradingAdapter(this);
        tradingRecycler.setAdapter(tradingAdapter);

        mainsubwayRecycler.setLayoutManager(new LinearLayoutManager(this));

        mainSubwayAdapter = new SubwayAdapter(this);
        mainsubwayRecycler.setAdapter(mainSubwayAdapter);

        // Ids "0", "1" and "2" are the keys of the switch in the first-column listener.
        List<DistrictBean.DataBeanX.DataBean> strings = new ArrayList<>();


        DistrictBean.DataBeanX.DataBean dtb1 = new DistrictBean.DataBeanX.DataBean();
        dtb1.setId("0");
        dtb1.setRegion_name("商圈");

        DistrictBean.DataBeanX.DataBean dtb2 = new DistrictBean.DataBeanX.DataBean();
        dtb2.setId("1");
        dtb2.setRegion_name("地铁");

        DistrictBean.DataBeanX.DataBean dtb3 = new DistrictBean.DataBeanX.DataBean();
        dtb3.setId("2");
        dtb3.setRegion_name("附近");

        strings.add(dtb1);
        strings.add(dtb2);
        // Nearby is offered only when the configured city equals the located city. Since cName is
        // never empty here, an unknown location always leaves it out.
        if(cName.equals(locatedCity)) {
            strings.add(dtb3);
        }

        districtAdapter1.addDistricts(strings);

        districtAdapter = new DistrictAdapter1(this, false);
        cityRecycler.setAdapter(districtAdapter);
        DistrictBean.DataBeanX.DataBean dtb4 = new DistrictBean.DataBeanX.DataBean();
        dtb4.setId(districtId);
        dtb4.setRegion_name("不限");
        // The "不限" entry carries the city id. Picking it therefore matches areaIds.get(0), and the
        // district listener fills the trading column locally instead of calling the presenter.
        districts.add(0,dtb4);


        districtAdapter.addDistricts(districts);

        subwayRecycler.setLayoutManager(new LinearLayoutManager(this));
        subwayAdapter = new SubwayAdapter(this);
        subwayRecycler.setAdapter(subwayAdapter);

        // Distance options. "不限" is given no id, so picking it sets range to that entry's id,
        // while 1km to 3km set range to "1" to "3".
        ArrayList<SubwayBean> subwayBeens = new ArrayList<>();

        SubwayBean b = new SubwayBean();
        b.setName("不限");

        SubwayBean b1 = new SubwayBean();

        b1.setName("1km");
        b1.setId("1");
        SubwayBean b2 = new SubwayBean();

        b2.setName("2km");
        b2.setId("2");
        SubwayBean b3 = new SubwayBean();
        b3.setName("3km");
        b3.setId("3");
        subwayBeens.add(b);
        subwayBeens.add(b1);
        subwayBeens.add(b2);
        subwayBeens.add(b3);
        mainSubwayAdapter.addSubways(subwayBeens);
        // A distance pick is a final choice. It records pos as {index, position, 0}, sets range,
        // resets districtId to the city id, clears tradeId and subwayId, and shows "区域" in place
        // of "不限".
        mainSubwayAdapter.setOnItemClickListener(new SubwayAdapter.SubwayItemClickListener() {
            @Override
            public void onItemClick(View view, SubwayBean data, int position) {
                indexSub = position;
                setSelection(index,indexSub,0);
                range = data.getId();
                districtId = areaIds.get(0);
                tradeId = null;
                subwayId = null;
                hideDropdown();
                mainSubwayAdapter.setSelectedIndex(position);
                tag = data.getName();

                if ("不限".equals(tag)) {
                    tag="区域";

                }

                mTvCity.setText(tag);
            }
        });


        // pos[0] is the first-column entry behind the saved pick: 0 is districts, 1 is subway, and
        // anything else is distance. pos[1] is that column's row. With the default {0,0,0}, the
        // district "不限" row is highlighted.
        if(pos[0] == 0){
            districtAdapter.setSelectedPosition(pos[1]);
        }else if(pos[0] == 1){
            subwayAdapter.setSelectedIndex(pos[1]);
        }else {
            mainSubwayAdapter.setSelectedIndex(pos[1]);
        }

        // Shows the column for the chosen first-column entry. The saved highlight from pos is
        // restored only when returning to the entry pos records; otherwise the first row is
        // highlighted.
        districtAdapter1.setOnItemClickListener(new DistrictAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View v, DistrictBean.DataBeanX.DataBean data, int index) {
                SearchActivity.this.index = index;
                districtAdapter1.setSelectedPosition(index);
                switch (data.getId()){
                    case "0":
                        ll2.setVisibility(View.VISIBLE);
                        ll3.setVisibility(View.GONE);
                        ll4.setVisibility(View.GONE);
                        ll5.setVisibility(View.GONE);
                        // Zero width with weight 1.0 lets the column take its share of the row
                        // width at a height of 600dp. The district and subway listeners use weight
                        // 1.38 once ll4 is shown beside it.
                        ll2.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0.0f)
                                , DensityUtils.dp2px(currentActivity, 600.0f), 1.0f));
                        if(pos[0] == index) {
                            districtAdapter.setSelectedPosition(pos[1]);
                        }else {
                            districtAdapter.setSelectedPosition(0);
                        }

                        break;
                    case "1":
                        // Subway and nearby filters drop any district chosen earlier.
                        areaId = null;
                        ll2.setVisibility(View.GONE);
                        ll4.setVisibility(View.GONE);
                        ll5.setVisibility(View.GONE);
                        ll3.setVisibility(View.VISIBLE);
                        ll3.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0.0f)
                                , DensityUtils.dp2px(currentActivity, 600.0f), 1.0f));
                        if(pos[0] == index){
                            subwayAdapter.setSelectedIndex(pos[1]);
                        }else {
                            subwayAdapter.setSelectedIndex(0);
                        }
                        break;
                    case "2":
                        areaId = null;
                        ll2.setVisibility(View.GONE);
                        ll3.setVisibility(View.GONE);
                        ll4.setVisibility(View.GONE);
                        ll5.setVisibility(View.VISIBLE);
                        if(pos[0] == index) {
                            mainSubwayAdapter.setSelectedIndex(pos[1]);
                        }else {
                            mainSubwayAdapter.setSelectedIndex(0);
                        }
                        break;
                        default:
                            break;
                }

            }

        });

        // Opens the trading column beside the districts. It sets regionName and clears subwayName
        // so the trading listener labels mTvCity from the region.
        districtAdapter.setOnItemClickListener(new DistrictAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View v, DistrictBean.DataBeanX.DataBean data, int position) {

                districtAdapter.setSelectedPosition(position);
                indexSub = position;
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll2.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0.0f)
                        , DensityUtils.dp2px(currentActivity, 600.0f), 1.38f));
                regionName=data.getRegion_name();

                areaId = data.getId();
                subwayName=null;
                // The "不限" district has the city id, so the trading column gets a single local
                // "不限" entry with no id and no pid.
                if(areaIds.get(0).equals(data.getId())){
                    ArrayList<SubwayBean.SubBean> subBeens = new ArrayList<>();
                    SubwayBean.SubBean sb = new SubwayBean.SubBean();
                    sb.setName("不限");
                    subBeens.add(sb);
                    tradingAdapter.setDistricts(subBeens);
                    tradingAdapter.setSelectedPosition(0);
                }else {
                    ((SearchPresenter) presenter).loadTradingAreas(data.getId(),position);
                }

            }

        });

        // subwayId2 remembers the line id because each line's "不限" station carries no id. That
        // station's list already starts with the "不限" entry that showSubways prepended.
        subwayAdapter.setOnItemClickListener(new SubwayAdapter.SubwayItemClickListener() {
            @Override
            public void onItemClick(View view, SubwayBean data, int position) {
                indexSub = position;
                subwayId2 = data.getId();
                subwayName =data.getName();
                regionName=null;
                subwayAdapter.setSelectedIndex(indexSub);
                ll2.setVisibility(View.GONE);
                ll4.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll3.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(currentActivity, 0.0f)
                        , DensityUtils.dp2px(currentActivity, 600.0f), 1.38f));
                ArrayList<SubwayBean.SubBean> subBeens = data.getSub();
                tradingAdapter.setDistricts(subBeens);
                // The saved trading row is restored only if both the first-column entry and this
                // line match the saved pick.
                if(pos[1] == indexSub && pos[0] ==index) {
                    tradingAdapter.setSelectedPosition(pos[2]);
                }else {
                    tradingAdapter.setSelectedPosition(0);
                }
            }
        });

        // Final pick. An empty pid means an entry from the district branch, so tradeId and
        // districtId=areaId are used. A non-empty pid means a subway entry: a station sets its own
        // id, while "不限" (null id) falls back to the whole line in subwayId2. For the top "不限"
        // line, which was never given an id, subwayId becomes that line's id.
        tradingAdapter.setOnItemClickListener(new TradingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, SubwayBean.SubBean data, int position) {
                indexTrade = position;
                setSelection(index,indexSub,indexTrade);
                tradingAdapter.setSelectedPosition(position);
                hideDropdown();
                // District resets to the city id first. Only the trading-area branch below narrows
                // it to areaId.
                districtId = areaIds.get(0);
                if (TextUtils.isEmpty(data.getPid())) {
                    tradeId = data.getId();
                    districtId = areaId;
                    subwayId = null;
                    range = null;
                } else {
                    if (data.getId() == null) {
                        subwayId = subwayId2;
                    } else {
                        subwayId = data.getId();
                    }
                    tradeId = null;
                    range = null;
                }

                // Label rule: a named station or area shows its own name. For "不限", the line or
                // region name is shown, and "区域" is shown when that is also "不限". For example, a
                // region R with trading "不限" shows "R".
                if(subwayName!=null){
                    if("不限".equals(data.getName())){
                        if("不限".equals(subwayName)){
                            tag = "区域";
                        }else {
                            tag=subwayName;
                        }
                    }else {
                        tag = data.getName();
                    }


                    mTvCity.setText(tag);
                }

                if(regionName!=null){
                    if("不限".equals(data.getName())){
                        if("不限".equals(regionName)){
                            tag = "区域";
                        }else {
                            tag=regionName;
                        }
                    }else {
                        tag = data.getName();
                    }


                    mTvCity.setText(tag);
                }



                // Starts the search immediately with the new filters, and this activity finishes.
                startSearchResult();
            }
        });

        // The height is the y of DeviceUtils.getScreenSize(this) minus 199dp. For example, with y =
        // 1920 and a density of 3, that is 1920 − 597 = 1323 px.
        dropdownView.setLayoutParams(
                new FrameLayout.LayoutParams(-1, (int) ((float) com.yyydjk.library.DeviceUtils.getScreenSize(this).y - DensityUtils.dp2px(this, 199.0f))));
        // Stays hidden until tv_city opens it.
        dropdownView.setVisibility(View.GONE);
        mContainer.addView(dropdownView, 1);




    }
    private int indexSub;

    private String subwayId2,local;

    private int index,indexTrade;

    /**
     * Built from index, indexSub and indexTrade when the instance is created, while all are still
     * 0, so pos starts as {0,0,0}. Afterwards only setSelection or the launch intent change it.
     */
    private int[] pos = {index,indexSub,indexTrade};

    private TradingAdapter tradingAdapter;

    /**
     * Filled in initData in step with areaIds. Entry 0 of each is the whole city.
     */
    private List<String> areaNames= new ArrayList<>();

    private List<String> areaIds= new ArrayList<>();

    private DistrictAdapter1 districtAdapter;

    /**
     * Called only on final picks (distance or trading), so browsing through columns does not move
     * the saved highlight.
     */
    private void setSelection(int index,int indexSub,int indexTrade){
        pos[0]=index;
        pos[1]=indexSub;
        pos[2]=indexTrade;
    }

    public final class ViewHolder {
        public TextView titleView;
    }

    /**
     * The state guard keeps repeated calls, such as a mask tap after a pick, from replaying the
     * closing animations.
     */
    private void hideDropdown() {
        if (state != -1) {
            mask.setVisibility(View.GONE);
            mask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
            dropdownView.setVisibility(View.GONE);
            dropdownView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));

            state = -1;
        }
    }


    @NonNull
    protected SearchPresenter newPresenter() {
        return new SearchPresenter(this);
    }


    /**
     * Wires the search box and the tag layout. Focus and text changes refresh history, and tag
     * clicks and the Enter key start a search.
     */
    private void setListeners() {
        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //当焦点等于true时，相当于获得焦点的时候
                if (hasFocus) {
                    // Regaining focus re-filters the history by the trimmed text.
                    showHistory(mSearchEditText.getText().toString().trim());
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(mSearchEditText.getText())) {

                }
                // Every edit re-queries history with the untrimmed text as a substring. For
                // example, "ab" matches a stored "cab".
                keyword = mSearchEditText.getText().toString();
                showHistory(keyword);
            }
        });

        mFlowTagLayout.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int position) {
                // The tag text is read from its text1 view. The search starts right away without
                // saving, since the text came from stored history.
                String name = ((TextView)view.findViewById(android.R.id.text1)).getText().toString();
                mSearchEditText.setText(name);
                mSearchEditText.setSelection(name.length());
                mSv.setVisibility(View.GONE);
                if (searchType == 1) {
                    startSearchResult();
                } else {
                    startServeSearch();
                }
            }
        });


        // Only ACTION_DOWN of Enter starts a search, so the matching key-up does not fire a second
        // one. Returning false leaves default key handling in place.
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能
                // 按下完成按钮后
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mSv.setVisibility(View.GONE);
                    // A record is saved only when the text is non-empty and no row has exactly the
                    // same name.
                    boolean hasData = hasRecord(mSearchEditText.getText().toString().trim());
                    if (!"".equals(mSearchEditText.getText().toString().trim()) && !hasData) {
                        saveRecord(mSearchEditText.getText().toString().trim());
                    }

                    if (searchType == 1) {
                        startSearchResult();

                    } else {
                        startServeSearch();

                    }
                }
                return false;
            }
        });
    }


    /**
     * Passes the keyword, the fixed type "1,2,5", the filters, pos and the label. The result
     * screen can then reopen this one with the same selection. finish() removes this screen from
     * the back stack.
     */
    private void startSearchResult() {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("keyword", mSearchEditText.getText().toString());
        intent.putExtra("type", "1,2,5");
        intent.putExtra("areaId2", areaId);
        intent.putExtra("tradeId", tradeId);
        intent.putExtra("subwayId", subwayId);
        intent.putExtra("range", range);
        intent.putExtra("pos",pos);
        intent.putExtra("districk",tag);


        startActivity(intent);
        finish();
    }

    /**
     * Service mode forwards only the keyword. No region filters are used.
     */
    private void startServeSearch() {
        Intent intent = new Intent(this, SearchServeActivity.class);
        intent.putExtra("keyword", mSearchEditText.getText().toString());
        startActivity(intent);
        finish();
    }


    /**
     * Matches names containing key, newest first by descending id. Aliasing id as _id gives
     * CursorAdapter the _id column it requires. The old cursor is closed only after the tag layout
     * has switched to the new adapter.
     */
    private void showHistory(String key) {

        Cursor cursor;
        if (searchType == 1) {
            //从数据库查询数据
            cursor = recordSQLiteOpenHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + key + "%"});
        } else {
            //从数据库查询数据
            cursor = serveRecordSQLiteOpenHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc ", new String[]{"%" + key + "%"});
        }
        //创建适配器
        mAdapter = new TagCursorAdapter(this, R.layout.tag_item, cursor, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        //设置适配器
        mFlowTagLayout.setAdapter(mAdapter);
        if (mHistoryCursor != null) {
            mHistoryCursor.close();
        }
        mHistoryCursor = cursor;
        //刷新界面
        mAdapter.notifyDataSetChanged();
        // With zero rows, both the clear button and the tags are hidden.
        if (cursor.getCount() != 0) {
            mLlClear.setVisibility(View.VISIBLE);
            mFlowTagLayout.setVisibility(View.VISIBLE);
        } else {
            mLlClear.setVisibility(View.GONE);
            mFlowTagLayout.setVisibility(View.GONE);
        }
    }

    //清空历史记录
    private void clearHistory() {
        // Deletes every row of the current mode's records table. The caller then calls
        // showHistory("") to refresh the view.
        if (searchType == 1) {
            // 创建数据库对象
            mSQLiteDatabase = recordSQLiteOpenHelper.getWritableDatabase();
        } else {
            mSQLiteDatabase = serveRecordSQLiteOpenHelper.getWritableDatabase();
        }
        // sql 语句
        String sql = "delete from records";
        //执行
        mSQLiteDatabase.execSQL(sql);
        //关闭数据库
        mSQLiteDatabase.close();

        mLlClear.setVisibility(View.GONE);
        mFlowTagLayout.setVisibility(View.GONE);

    }

    //判断数据库中是否已存在该记录
    private boolean hasRecord(String record) {
        // Exact-name lookup. The loop stops at the first row, so any match returns true.
        boolean hasData = false;
        Cursor cursor;
        if (searchType == 1) {
            //使用游标查询数据
            cursor = recordSQLiteOpenHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{record});
        } else {
            //使用游标查询数据
            cursor = serveRecordSQLiteOpenHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{record});
        }
        //判断是否有下一个
        while (cursor.moveToNext()) {
            hasData = true;//如果有下一个返回true
            break;
        }
        cursor.close();

        return hasData;
    }

    //数据库插入数据（最多保存10条）
    private void saveRecord(String record) {
        Cursor cursor;
        if (searchType == 1) {
            cursor = recordSQLiteOpenHelper.getReadableDatabase().rawQuery("select count(*)from records", null);
        } else {
            cursor = serveRecordSQLiteOpenHelper.getReadableDatabase().rawQuery("select count(*)from records", null);
        }

        cursor.moveToFirst();
        long number = cursor.getLong(0);
        cursor.close();
        if (number < 10) {
            // 创建数据库对象
            if (searchType == 1) {
                mSQLiteDatabase = recordSQLiteOpenHelper.getWritableDatabase();
            } else {
                mSQLiteDatabase = serveRecordSQLiteOpenHelper.getWritableDatabase();
            }
            // sql 语句
            String sql = "insert into records(name) values(?)";
            //执行
            mSQLiteDatabase.execSQL(sql, new Object[]{record});
            //关闭数据库
            mSQLiteDatabase.close();

        }
    }

    /**
     * tv_city toggles the dropdown using state: 1 hides it, and any other value shows it with its
     * in-animations and sets state to 1.
     */
    @OnClick({R.id.iv_clear, R.id.tv_cancel, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                clearHistory();
                showHistory("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_city:
                if (state == 1) {
                    hideDropdown();
                } else {
                    dropdownView.setVisibility(View.VISIBLE);
                    dropdownView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
                    mask.setVisibility(View.VISIBLE);
                    mask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
                    state = 1;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mHistoryCursor != null) {
            mHistoryCursor.close();
            mHistoryCursor = null;
        }
        super.onDestroy();
    }

    /**
     * Recommended addresses fill mListView2. Tapping a title opens the matching detail screen.
     */
    @Override
    public void showAddresses(ArrayList<AddressBean> data) {
        mListView2.setAdapter(new AddressAdapter(this, data));
    }

    /**
     * Prepends a "不限" entry with no id and no pid to the given list. The trading listener then
     * treats it as a district-level pick with a null tradeId. The saved row is restored only for
     * the same first-column entry and district row.
     */
    @Override
    public void showTradingAreas(ArrayList<SubwayBean.SubBean> districts, int position) {
        SubwayBean.SubBean sb = new SubwayBean.SubBean();
        sb.setName("不限");
        districts.add(0,sb);
        tradingAdapter.setDistricts(districts);
        indexSub = position;
        if(pos[1] == indexSub && pos[0] ==index) {
            tradingAdapter.setSelectedPosition(pos[2]);
        }else {
            tradingAdapter.setSelectedPosition(0);

        }



    }

    /**
     * Each line gets a leading "不限" station with pid "0" and no id, and a "不限" line holding only
     * that station is prepended. For example, lines [A, B] become [不限, A, B], and A's stations
     * become [不限, …].
     */
    @Override
    public void showSubways(ArrayList<SubwayBean> data) {

        for (int i = 0; i < data.size(); i++) {
            SubwayBean.SubBean sb = new SubwayBean.SubBean();
            sb.setName("不限");
            sb.setPid("0");
            data.get(i).getSub().add(0,sb);
        }

        SubwayBean subwayBean = new SubwayBean();
        subwayBean.setName("不限");
        SubwayBean.SubBean subwayBean1 = new SubwayBean.SubBean();
        ArrayList<SubwayBean.SubBean> subs = new ArrayList<>();
        subwayBean1.setName("不限");
        subwayBean1.setPid("0");
        subs.add(subwayBean1);
        subwayBean.setSub(subs);
        data.add(0,subwayBean);

        subwayAdapter.addSubways(data);
    }

    @Override
    public void showMessage2(String msg) {
        ToastUtils2.showToastString(msg);
    }

    /**
     * Rows read straight from mData in getView. A null list shows no rows.
     */
    private class AddressAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ArrayList<AddressBean> mData;

        public AddressAdapter(Context context, ArrayList<AddressBean> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
        }

        @Override
        public int getCount() {
            if (mData == null) {
                return 0;
            }
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled views reuse the holder stored in their tag, avoiding a new findViewById
            // each time.
            ViewHolder holder = null;
            if (view == null) {
                view = mInflater.inflate(R.layout.simple_list_item, null);
                holder = new ViewHolder();
                holder.titleView = (TextView) view.findViewById(android.R.id.text1);
                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();
            }
            final AddressBean street_info = mData.get(i);
            holder.titleView.setText(street_info.getTitle());

            //点击结果
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Address mode opens room detail, and service mode opens service detail, both
                    // by the bean's id.
                    if (searchType == 1) {
                        ActivityNavigator.openRoomDetail(SearchActivity.this, street_info.getId());
                    } else {
                        ActivityNavigator.openServeDetail(SearchActivity.this, street_info.getId());
                    }
                }
            });
            return view;
        }
    }
}
