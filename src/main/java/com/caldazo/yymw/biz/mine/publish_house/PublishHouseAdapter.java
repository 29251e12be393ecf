/*
 * Pager adapter with exactly one page, a PublishListFragment built for category 2 and the given
 * house id, whatever position is requested.
 */
package com.caldazo.yymw.biz.mine.publish_house;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldazo.yymw.biz.mine.publish_house.publish_list.PublishListFragment;

public class PublishHouseAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private String houseId;

    public PublishHouseAdapter(Context context, FragmentManager fm, String houseId) {
        super(fm);
        this.context = context;
        this.houseId = houseId;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        // The category goes in as the string 2. The fragment stores it as cateId and hands it to
        // its list adapter.
        return PublishListFragment.newInstance(String.valueOf(2), houseId);
    }

}
