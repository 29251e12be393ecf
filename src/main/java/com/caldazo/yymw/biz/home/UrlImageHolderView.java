/*
 * ConvenientBanner page holder that creates a plain RoundImageView with no crop or radius
 * settings. For each page, UpdateUI loads an image URL from the data through
 * ImageLoader.displayOther.
 */
package com.caldazo.yymw.biz.home;

import android.content.Context;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.tool.ImageLoader;
import com.caldazo.yymw.widget.RoundImageView;

public class UrlImageHolderView<T> implements Holder<T> {

  /**
   * Assigned in createView, which must run before UpdateUI for this holder.
   */
  @BindView(R.id.iv) RoundImageView imageView;

  @Override
  public View createView(Context context) {

    imageView = new RoundImageView(context);
    return imageView;
  }

  @Override
  public void UpdateUI(Context context, int position, T data) {

    // Uses the same three data shapes as RoundImageHolderView. Unmatched types change nothing, so
    // the previous page's image stays in place.
    if (data instanceof ImgBean) {
      ImgBean img = (ImgBean) data;
      ImageLoader.displayOther(imageView, img.getImg());
    } else if (data instanceof String) {
      String url = (String) data;
      ImageLoader.displayOther(imageView, url);
    } else if (data instanceof HistoryServeBean) {
      HistoryServeBean serve = (HistoryServeBean) data;
      ImageLoader.displayOther(imageView, serve.getImg());
    }
  }
}
