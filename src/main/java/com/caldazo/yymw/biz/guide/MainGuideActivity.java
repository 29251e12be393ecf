/*
 * Shows the guide as swipeable images with a row of dots that marks the current page. initData
 * finds the pager and the dot container, adds one dot per image and then attaches the adapter. The
 * button on the last page sends the finish through GuidePresenter. When the presenter calls
 * reload, the activity starts the main screen and closes itself.
 */
package com.caldazo.yymw.biz.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.caldazo.yymw.R;
import com.caldazo.yymw.mvp.MvpActivity;
import com.caldazo.yymw.ui.activity.ActivityNavigator;
import com.caldazo.yymw.utils.ResourceUtils;

public class MainGuideActivity extends MvpActivity<GuidePresenter>
    implements GuideContract.View2 {

  private ViewPager viewPager;
  private LinearLayout pointContainer;
  /**
   * Index of the dot currently marked selected. It starts at 0 to match the first dot, which
   * addPointViews selects.
   */
  private int currentPosition = 0;
  /**
   * The same array sizes both the pages and the dots, so every page position has a dot at the same
   * child index.
   */
  private int[] imageResIds = {
      R.drawable.image1, R.drawable.image2,
      R.drawable.image3
  };

  @NonNull @Override protected GuidePresenter createPresenter() {
    return newPresenter();
  }


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_main_guide;
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    setFullscreenUi();
    viewPager = (ViewPager) findViewById(R.id.guideViewPager);
    pointContainer = (LinearLayout) findViewById(R.id.pointContainer);

    // The dots must exist before the page listener can index them, so they are added before the
    // pager is set up.
    addPointViews();
    setupPager();
  }


  @Override protected void onDestroy() {
    super.onDestroy();
  }


  private void setupPager() {
    //设置Adapter
    GuidePagerAdapter adapter = new GuidePagerAdapter(this, imageResIds, new GuidePagerAdapter.OnGuideFinishListener() {
      @Override public void onFinish() {
        presenter.onFinishClicked();
      }
    });
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Selects the new dot, then clears the previous one. Moving from page 0 to page 1 selects
        // child 1, clears child 0 and stores 1.
        pointContainer.getChildAt(position).setSelected(true);
        pointContainer.getChildAt(currentPosition).setSelected(false);
        currentPosition = position;
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  private void addPointViews() {
    for (int i = 0; i < imageResIds.length; i++) {
      View view = LayoutInflater.from(this)
          .inflate(R.layout.item_boot_point, null);
      // Each dot is a square of radius by radius pixels. Every dot after the first gets a left
      // margin of margin_14 to space it from the one before.
      int radius = (int) ResourceUtils.getDimension(R.dimen.point_radius);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(radius, radius);
      if (i == 0) {
        view.setSelected(true);
      } else {
        params.leftMargin = (int) ResourceUtils.getDimension(R.dimen.margin_14);
        view.setSelected(false);
      }
      view.setLayoutParams(params);
      pointContainer.addView(view);
    }
  }

  public static Intent getStartIntent(Context context) {
    return new Intent(context, MainGuideActivity.class);
  }

  @NonNull protected GuidePresenter newPresenter() {
    return new GuidePresenter(this);
  }

  @Override
  public void reload() {
    // Starts the main screen with argument 0 and then finishes, so Back does not return to the
    // guide.
    ActivityNavigator.startMain(this, 0);
    finish();
  }

  @Override
  public void showMessage2(String msg) {

  }

}
