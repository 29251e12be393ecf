/*
 * Packs a HomeFragment and a fixed position into a Runnable that calls onSwitchClick with that
 * position whenever any code taking a Runnable runs it.
 */
package com.caldazo.yymw.biz.home;

final class HomeFragmentTask implements Runnable {
  private final HomeFragment fragment;
  private final int position;

  private HomeFragmentTask(HomeFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void run() {
    fragment.onSwitchClick(position);
  }

  public static Runnable create(HomeFragment fragment, int position) {
    return new HomeFragmentTask(fragment, position);
  }
}
