/*
 * Forwards a click on a row's label strip to the adapter's listener with that row's house and
 * position, but only when the adapter is not in select mode and a listener is set; both are read
 * at click time, not bind time.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.view.View;

import com.caldazo.yymw.bean.MyHouseBean;

final class LabelsClickListener implements View.OnClickListener {
    private final MyHouseAdapter adapter;
    private final MyHouseBean bean;
    private final int position;

    private LabelsClickListener(MyHouseAdapter adapter, MyHouseBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    public static View.OnClickListener create(MyHouseAdapter adapter, MyHouseBean bean, int position) {
        return new LabelsClickListener(adapter, bean, position);
    }

    @Override
    public void onClick(View view) {
        if (!adapter.selectMode && null != adapter.itemClickListener) {
            adapter.itemClickListener.onLabelsClick(view, bean, position);
        }
    }
}
