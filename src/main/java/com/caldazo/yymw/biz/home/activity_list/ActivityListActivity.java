/*
 * Shows a paged list of activities in one category. start puts the category id into the Intent,
 * onCreate reads it back, and the presenter built with it loads pages. The screen is the adapter's
 * click listener, so tapping a row opens that activity's detail page through ActivityNavigator.
 */
package com.caldazo.yymw.biz.home.activity_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldazo.yymw.base.BaseListActivity;
import com.caldazo.yymw.bean.ActivityBean;
import com.caldazo.yymw.ui.activity.ActivityNavigator;

public class ActivityListActivity extends BaseListActivity implements ActivityListAdapter.OnItemClickListener {

    private int cateId;

    @NonNull
    @Override
    protected Object createPresenter() {
        return newListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so that a presenter created during the base class's onCreate
        // already sees the intent value. When the extra is missing, the category defaults to 1.
        cateId = getIntent().getIntExtra("cateId", 1);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    protected ActivityListPresenter newListPresenter() {
        return new ActivityListPresenter(this, cateId);
    }

    @Override
    protected String getTitleText() {
        return "活动列表";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The activity registers itself as the click listener, which is how onItemClick below gets
        // called for each tapped row.
        ActivityListAdapter adapter = new ActivityListAdapter();
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    public void onItemClick(View view, ActivityBean bean) {
        ActivityNavigator.openActivityDetail(this, bean.getId());
    }

    public static void start(Context contect, int cateId) {
        Intent intent = new Intent(contect, ActivityListActivity.class);
        // This key must match the one read back in onCreate, or the list falls back to category 1.
        intent.putExtra("cateId", cateId);
        contect.startActivity(intent);
    }
}
