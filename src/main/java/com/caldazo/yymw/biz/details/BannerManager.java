/*
 * Drives the image carousel on a details page and its full-screen photo viewer. setData finds the
 * banner and the index label, shows "1/N" and fills the banner. Page changes update the label and
 * the current image. A tap opens a PhotoDialog on that image, and the dialog's page changes move
 * the banner along with it.
 */
package com.caldazo.yymw.biz.details;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.biz.home.UrlImageHolderView;
import com.caldazo.yymw.dialog.photo.PhotoDialog;

import java.util.List;

public class BannerManager implements ViewPager.OnPageChangeListener, com.bigkoo.convenientbanner.listener.OnItemClickListener {

    private List<String> images;
    private ConvenientBanner<String> banner;
    private String currentImage;
    private TextView indexText;
    private PhotoDialog photoDialog;
    private BaseActivity activity;

    public BannerManager(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty list returns before any view is looked up, so images, banner and indexText
     * stay unset and the page callbacks must not run.
     */
    public void setData(@NonNull View view, List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        this.images = images;
        banner = (ConvenientBanner<String>) view.findViewById(R.id.banner);
        indexText = (TextView) view.findViewById(R.id.tv_index);
        // Runs before the banner is filled, so the label and currentImage are correct before any
        // swipe; for 4 images the label reads "1/4".
        onPageSelected(0);
        initBanner(images);
    }

    private void initBanner(List<String> images) {
        banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return newHolderView();
            }

            public UrlImageHolderView<String> newHolderView() {
                return new UrlImageHolderView<>();
            }
        }, images).setPointViewVisible(true).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnPageChangeListener((ViewPager.OnPageChangeListener) this).setOnItemClickListener((com.bigkoo.convenientbanner.listener.OnItemClickListener) this);
        // Looping is on only when there are at least two images.
        banner.setCanLoop(images.size() > 1);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentImage = images.get(position);
        indexText.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    ///viewpager 事件回调
    private final ViewPager.OnPageChangeListener dialogPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // Moving the banner without animation keeps it on the image the dialog shows.
            banner.getViewPager().setCurrentItem(i, false);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    @Override
    public void onItemClick(int position) {
        // The dialog is created on the first tap only, so its page listener is added once and is
        // not added again on later taps.
        if (photoDialog == null) {
            photoDialog = new PhotoDialog(activity);
            photoDialog.addOnPageChangeListener(dialogPageListener);
        }
        photoDialog.showPhotos(images, currentImage);
    }

    public void savePhoto() {
        // Before any tap there is no dialog, so nothing is saved.
        if (photoDialog != null) {
            photoDialog.savePhoto();
        }
    }
}
