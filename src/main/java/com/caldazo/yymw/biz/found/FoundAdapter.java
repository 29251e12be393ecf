/*
 * Supplies the two pages of the found screen's pager, each a FoundListFragment built for one
 * category.
 */
package com.caldazo.yymw.biz.found;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.caldazo.yymw.biz.found.foundlist.FoundListFragment;

/**
 * 发现子分类适配器
 */

public class FoundAdapter extends FragmentStatePagerAdapter {
    private Context context;

    @Override
    public int getCount() {
        // Fixed at 2 to match the two tab titles in FoundFragment.
        return 2;
    }

    public FoundAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions are zero-based but categories one-based: page 0 gets "1" and page 1 gets "2".
        return FoundListFragment.newInstance(String.valueOf(position + 1));
    }
}
