/*
 * Runs a full-screen city picker on top of BaseListActivity, which supplies the refresh layout and
 * list, and plugs in a CityPresenter and a SelectCityAdapter. Tapping the allowed sub-city returns
 * it to the caller under the extra "city" with RESULT_OK and closes the screen. The close icon
 * finishes without setting a result.
 */
package com.caldazo.yymw.biz.select_city;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.CityBean2;
import com.caldazo.yymw.utils.ResourceUtils;
import com.caldazo.yymw.utils.ToastUtils2;

public class SelectCityActivity extends BaseListActivity {

    /**
     * Set in createAdapter and dereferenced in initData, so the base class must call createAdapter
     * before initData reaches the listener setup.
     */
    private SelectCityAdapter cityAdapter;


    @NonNull
    @Override
    protected Object createPresenter() {
        // Delegates to createCityPresenter, which a subclass may override to supply a different
        // CityPresenter.
        return createCityPresenter();
    }

    @NonNull
    protected CityPresenter createCityPresenter() {
        return new CityPresenter(this);
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_city;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        cityAdapter = new SelectCityAdapter();
        return cityAdapter;
    }

    @Override
    protected void addItemDividers(RecyclerView list) {
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshLayout.setBackgroundColor(ResourceUtils.getColor(R.color.white));
        // Only Shenzhen is available; other cities show a "not open" toast
        cityAdapter.setOnItemClickListener(new SelectCityAdapter.OnCityClickListener() {
            @Override
            public void onItemClick(View view, CityBean2.SubBean city) {
                // Null cities are ignored. The name match is exact, so any other spelling gets the
                // not-open toast.
                if (city != null) {
                    if (!"深圳市".equals(city.getName())) {
                        ToastUtils2.showToast(ResourceUtils.getString(R.string.no_open));
                    } else {
                        setResult(RESULT_OK, new Intent().putExtra("city", city));
                        SelectCityActivity.this.finish();
                    }
                }
            }
        });
    }


}
