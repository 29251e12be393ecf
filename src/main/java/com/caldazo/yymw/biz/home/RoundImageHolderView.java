/*
 * ConvenientBanner page holder that shows one image in a rounded, center-cropped RoundImageView.
 * createView builds the view once per holder and UpdateUI later loads that page's image into it
 * through Glide.
 */
package com.caldazo.yymw.biz.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.HistoryServeBean;
import com.caldazo.yymw.bean.ImgBean;
import com.caldazo.yymw.utils.DensityUtils;
import com.caldazo.yymw.widget.RoundImageView;

public class RoundImageHolderView<T> implements Holder<T> {

    /**
     * Set by createView itself; UpdateUI depends on createView having run first for this holder.
     */
    @BindView(R.id.iv)
    RoundImageView imageView;


    @Override
    public View createView(Context context) {

        imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setMode(2);
        // The corner radius is 4dp, turned into pixels for the current screen density.
        imageView.setRadius(DensityUtils.dp2px(context, 4.0F));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, T data) {

        // Accepts three data shapes: an ImgBean, a plain URL string, or a HistoryServeBean. Any
        // other type loads nothing and leaves whatever image the view already showed.
        if (data instanceof ImgBean) {
            ImgBean img = (ImgBean) data;
            Glide.with(context).load(img.getImg()).into(imageView);
        } else if (data instanceof String) {
            String url = (String) data;
            Glide.with(context).load(url).into(imageView);
        } else if (data instanceof HistoryServeBean) {
            HistoryServeBean serve = (HistoryServeBean) data;
            Glide.with(context).load(serve.getImg()).into(imageView);
        }

    }

}
