/*
 * Shows every cached city in a list grouped by first letter, with a located-city row at the top
 * and a side letter bar that jumps to a group. initData first runs
 * ChinaDbCopier.copyChinaDatabase, then links the sidebar to its overlay text view and builds the
 * list. The cities from ConfigCache are sorted by the first letter of their English name and
 * handed to CityRecyclerAdapter. Tapping the located row while its state is 666 starts locating;
 * choosing a city or tapping the close icon finishes the activity.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.caldazo.yymw.App;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.City2;
import com.caldazo.yymw.db.ChinaDbCopier;
import com.caldazo.yymw.location.LocationService;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.SideBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchCityActivity2 extends MvpActivity<SearchCityPresenter> implements SearchCityContract.View2 {
    private final int requestCodeLocation = 125;
    private final int requestCodeStorage = 124;

    private LinearLayoutManager layoutManager;

    @BindView(R.id.recy_city)
    RecyclerView mRecyCity;
    @BindView(R.id.contact_sidebar)
    SideBar mContactSidebar;
    @BindView(R.id.contact_dialog)
    TextView mContactDialog;

    private CityRecyclerAdapter adapter;
    private ChinaDbCopier cityPresenter;

    String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @NonNull
    @Override
    protected SearchCityPresenter createPresenter() {
        return new SearchCityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_city2;
    }

    protected void setupTransition() {
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        cityPresenter = new ChinaDbCopier(this);
        cityPresenter.copyChinaDatabase();

        mContactSidebar.setTextView(mContactDialog);
        setupCityList();

        setupNothing();
    }

    private void setupNothing() {
    }

    private void setupCityList() {
        // The adapter makes a header only when a letter first appears, so the sort must happen
        // before the adapter is built. Collections.sort is stable, so cities with the same initial
        // keep their cached order.
        List<City2> cities = ConfigCache.getCityList();

        // 按城市英文名首字母对城市列表进行排序
        Collections.sort(cities, new CityComparator());

        adapter = new CityRecyclerAdapter(this, cities);
        layoutManager = new LinearLayoutManager(this);
        mRecyCity.setLayoutManager(layoutManager);
        mRecyCity.setAdapter(adapter);

        adapter.setOnCityClickListener(new CityRecyclerAdapter.CityClickListener() {
            @Override
            public void onCitySelected(String cityName) {
                finish();
            }

            @Override
            public void onLocateClick() {
                // 111 is neither of the states the located row acts on, so taps on it are ignored
                // until startLocating sets 666 or 888.
                adapter.setLocateState(111, null);
                startLocating();
            }
        });
        mContactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getLetterPosition(s);
                if (position != -1) {
                    // getLetterPosition returns one more than the header's adapter position, hence
                    // the minus 1; an offset of 0 puts the header at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position - 1, 0);
                }

            }
        });
    }

    /**
     * Starts the shared location service. Until a location has arrived the row stays at 666, so a
     * further tap tries again; once App holds one, its city is shown and selectable (888).
     */
    private void startLocating() {
        LocationService.getInstance().start();
        BDLocation location = App.getLocation();
        // A location with no city name is handled the same way as no location.
        if (location != null && location.getCity() != null) {
            adapter.setLocateState(888, location.getCity());
        } else {
            adapter.setLocateState(666, null);
        }
    }

    private class CityComparator implements Comparator<City2> {
        @Override
        public int compare(City2 lhs, City2 rhs) {
            return compareInitials(lhs, rhs);
        }

        public int compareInitials(City2 lhs, City2 rhs) {
            // Only the first character is compared, and the comparison is case-sensitive; an empty
            // English name would make substring throw.
            String left = lhs.getRegion_name_en().substring(0, 1);
            String right = rhs.getRegion_name_en().substring(0, 1);

            return left.compareTo(right);
        }
    }

    @OnClick({R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMessage2(String s) {
        ToastUtils2.showToastString(s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
