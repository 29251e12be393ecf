/*
 * Adapts a HomeFragment to HomeTabPopupWindow.OnItemClickListener, passing each popup item click,
 * with its item object and position, unchanged to the fragment's onTabItemClick.
 */
package com.caldazo.yymw.biz.home;

import com.caldazo.yymw.callback.HomeTabPopupWindow;

final class HomeFragmentCallback implements HomeTabPopupWindow.OnItemClickListener {
  private final HomeFragment fragment;

  private HomeFragmentCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(Object object, int position) {
    fragment.onTabItemClick(object,position);
  }

  public static HomeTabPopupWindow.OnItemClickListener create(HomeFragment fragment) {
    return new HomeFragmentCallback(fragment);
  }
}
