/*
 * Click handler for one activity row. It keeps the adapter and the row's bean, and on click passes
 * the clicked view and that bean to the adapter's listener.
 */
package com.caldazo.yymw.biz.home.activity_list;

import android.view.View;

import com.caldazo.yymw.bean.ActivityBean;

final class ActivityItemClickListener implements View.OnClickListener {
    private final ActivityListAdapter adapter;
    private final ActivityBean bean;
    private ActivityItemClickListener(ActivityListAdapter adapter, ActivityBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(ActivityListAdapter adapter, ActivityBean bean) {
        return new ActivityItemClickListener(adapter, bean);
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks, and
        // a null listener makes the click do nothing.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, bean);
        }
    }
}
