/*
 * Supplies the four main pages in fixed order (home, serve, found, mine), created once in the
 * constructor; getItem returns the same instance for a position each time, and an index outside 0
 * to 3 throws from the list. MainActivity2's tab views must follow this order.
 */
package com.caldazo.yymw.biz.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldazo.yymw.biz.found.FoundFragment;
import com.caldazo.yymw.biz.home.HomeFragment;
import com.caldazo.yymw.biz.mine.MineFragment;
import com.caldazo.yymw.biz.serve.ServeFragment;

import java.util.ArrayList;
import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> fragments = new ArrayList<>();

	MainPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		fragments.add(new HomeFragment());
		fragments.add(new ServeFragment());
		fragments.add(new FoundFragment());
		fragments.add(new MineFragment());
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
