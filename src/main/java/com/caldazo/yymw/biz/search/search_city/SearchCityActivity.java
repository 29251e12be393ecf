/*
 * Lets the user pick a city from the district list in ConfigCache and returns it to the caller.
 * initData turns the districts into a flat list of CityBean entries, gives them to a
 * SearchCityAdapter on a non-scrolling list, and registers the item listener. A tap on an item
 * finishes with RESULT_OK and the chosen bean. A tap on the location label finishes with result
 * code 2 and the label's text. The close button finishes without setting a result.
 */
package com.caldazo.yymw.biz.search.search_city;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.CityBean;
import com.caldazo.yymw.bean.DistrictBean;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.storage.ConfigCache;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchCityActivity extends MvpActivity<SearchCityPresenter> implements SearchCityContract.View2 {
    @BindView(R.id.tv_loc)
    TextView mTvLoc;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.fl_close)
    FrameLayout mFlClose;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ArrayList<CityBean> cities;
    private SearchCityAdapter adapter;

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
        return R.layout.activity_search_city;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        getIntent().getStringExtra("city");

        List<DistrictBean> districtList = ConfigCache.getDistrictList();
        cities = new ArrayList<>();

        // Beijing and Tianjin each stay as one entry with the district's own id; every other
        // district is replaced by its child regions, each with the child's name and id. For
        // example, a district with three child regions adds three entries.
        for (int i = 0; i < districtList.size(); i++) {
            if (districtList.get(i).getRegion_name().equals("北京市")) {
                CityBean bean = new CityBean();
                bean.setName("北京市");
                bean.setId(districtList.get(i).getId());

                cities.add(bean);
            } else if (districtList.get(i).getRegion_name().equals("天津市")) {
                CityBean bean = new CityBean();
                bean.setName("天津市");
                bean.setId(districtList.get(i).getId());

                cities.add(bean);
            } else {
                for (int j = 0; j < districtList.get(i).getData().size(); j++) {
                    CityBean bean = new CityBean();
                    bean.setName(districtList.get(i).getData().get(j).getRegion_name());
                    bean.setId(districtList.get(i).getData().get(j).getId());

                    cities.add(bean);
                }
            }
        }

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        mRv.setLayoutManager(layoutManager);

        adapter = new SearchCityAdapter(this);
        mRv.setAdapter(adapter);
        adapter.addCities(cities);

        setupItemClick();

    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new SearchCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CityBean bean) {
                // CityBean is passed as an Intent extra, so it must be Serializable or Parcelable;
                // it is stored under the key "bean".
                setResult(RESULT_OK, new Intent().putExtra("bean", bean));
                finish();
            }
        });
    }

    @OnClick({R.id.fl_close, R.id.tv_loc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                finish();
                break;
            case R.id.tv_loc:
                // Result code 2 differs from RESULT_OK, so a location pick, carried as the string
                // extra "city", can be told apart from a list pick carried as "bean".
                setResult(2, new Intent().putExtra("city", mTvLoc.getText().toString()));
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

}
