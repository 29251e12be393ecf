/*
 * Supplies one full-page image per resource id to the guide's ViewPager. Every page except the
 * last inflates a plain image layout. The last page inflates a layout with a finish button that
 * calls the listener. Pages are added to the container when instantiated and removed when
 * destroyed, and the page view itself serves as the page key.
 */
package com.caldazo.yymw.biz.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.caldazo.yymw.R;

class GuidePagerAdapter extends PagerAdapter {
  private int[] imageResIds;
  private Context context;
  private OnGuideFinishListener listener;

  GuidePagerAdapter(Context context, int[] imageResIds, OnGuideFinishListener listener) {
    this.context = context;
    this.listener = listener;
    this.imageResIds = imageResIds;
  }

  @Override
  public int getCount() {
    // A null array gives zero pages, so the pager never asks instantiateItem, which indexes the
    // array directly, for a page.
    return imageResIds != null ? imageResIds.length : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself, so identity comparison is enough to match a
    // view to its key.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View result;
    // With three ids, positions 0 and 1 get the plain layout and position 2 gets the finish
    // layout.
    if (position == imageResIds.length - 1) {
      result = LayoutInflater.from(context)
          .inflate(R.layout.item_guide_last_page, container, false);
      ImageView imageView = (ImageView) result.findViewById(R.id.guideImageView);
      imageView.setImageResource(imageResIds[position]);
      Button finishButton = (Button) result.findViewById(R.id.guideButton);
      finishButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The listener is called without a null check, so the adapter needs a non-null listener
          // whenever the last page can be shown.
          listener.onFinish();
        }
      });
    } else {
      result = LayoutInflater.from(context)
          .inflate(R.layout.widget_common_item_image, container, false);
      ImageView imageView = (ImageView) result.findViewById(R.id.itemImageView);
      imageView.setImageResource(imageResIds[position]);
    }
    container.addView(result);
    return result;
  }

  interface OnGuideFinishListener {
    void onFinish();
  }
}
