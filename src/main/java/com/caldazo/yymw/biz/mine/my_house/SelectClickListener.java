/*
 * Handles clicks on a row's up/down icon the same way as a tap on the row itself: in select mode
 * it flips the holder's checkbox, otherwise it forwards an item click with the bound house.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.view.View;

import com.caldazo.yymw.bean.MyHouseBean;

final class SelectClickListener implements View.OnClickListener {
    private final MyHouseAdapter adapter;
    private final MyHouseAdapter.NormalViewHolder holder;
    private final MyHouseBean bean;

    private SelectClickListener(MyHouseAdapter adapter, MyHouseAdapter.NormalViewHolder holder, MyHouseBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public static View.OnClickListener create(MyHouseAdapter adapter, MyHouseAdapter.NormalViewHolder holder, MyHouseBean bean) {
        return new SelectClickListener(adapter, holder, bean);
    }

    @Override
    public void onClick(View view) {
        // selectMode is read when the click happens, so the icon follows mode changes made after
        // binding.
        if (adapter.selectMode) {
            holder.mTbSelect.setChecked(!holder.mTbSelect.isChecked());
        } else if (null != adapter.itemClickListener) {
            adapter.itemClickListener.onItemClick(view, bean);
        }
    }
}
