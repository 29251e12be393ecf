/*
 * Click listener for one bottom-tab view; it ignores the clicked view argument and selects the
 * page at the index of the view it was created with.
 */
package com.caldazo.yymw.biz.main;

import android.view.View;

final class ChildClickListener implements View.OnClickListener {
	private final MainActivity2 activity;
	private final View view;

	private ChildClickListener(MainActivity2 activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public static View.OnClickListener create(MainActivity2 activity, View view) {
		return new ChildClickListener(activity, view);
	}

	@Override
	public void onClick(View v) {
		MainActivity2.onTabClicked(activity, view);
	}
}
