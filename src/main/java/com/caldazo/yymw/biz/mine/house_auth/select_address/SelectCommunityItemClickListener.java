/*
 * Forwards item clicks from a SelectAddressAdapter, along with the clicked VillageBean, to
 * SelectCommunityActivity.onVillageClick, so the activity handles the chosen community.
 */
package com.caldazo.yymw.biz.mine.house_auth.select_address;

import android.view.View;

import com.caldazo.yymw.bean.VillageBean;

/**
 * Sends adapter item clicks, with their VillageBean, to the activity's onVillageClick.
 */
final class SelectCommunityItemClickListener implements SelectAddressAdapter.OnItemClickListener {
    private final SelectCommunityActivity activity;

    private SelectCommunityItemClickListener(SelectCommunityActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the only way to build one, since the constructor is private, and the result is typed
     * as the adapter's listener interface.
     */
    public static SelectAddressAdapter.OnItemClickListener create(SelectCommunityActivity activity) {
        return new SelectCommunityItemClickListener(activity);
    }

    @Override
    public void onItemClick(View view, VillageBean bean) {
        activity.onVillageClick(view, bean);
    }
}
