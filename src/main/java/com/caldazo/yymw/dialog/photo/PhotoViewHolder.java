/*
 * Holds one pager page, a zoomable PhotoView and a loading indicator. bindImage clears the
 * previous picture, shows and starts the indicator, and asks Glide to load the path with this
 * holder as request listener. Both Glide callbacks hide the indicator, so it disappears on success
 * and on failure. An empty path cancels any Glide request on the view and hides the indicator
 * straight away.
 */
package com.caldazo.yymw.dialog.photo;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.caldazo.yymw.R;

import me.nereo.multi_image_selector.preview.RecyclePagerAdapter;

class PhotoViewHolder extends RecyclePagerAdapter.PagerViewHolder<String> implements RequestListener<String, GlideDrawable> {
    private PhotoView photoView;
    private ImageView loadingView;

    PhotoViewHolder(View view, View.OnClickListener clickListener) {
        super(view);
        photoView = (PhotoView) view.findViewById(R.id.iv_pic);
        photoView.enable();
        // Photo taps go to the adapter's listener, which in this package is PhotoDialog.
        photoView.setOnClickListener(clickListener);
        loadingView = (ImageView)view.findViewById(R.id.iv_loading);
    }

    public void bindImage(String url) {
        // The old drawable is cleared first so a reused holder does not show the previous page's
        // picture while the new one loads.
        photoView.setImageDrawable(null);
        if (!TextUtils.isEmpty(url)) {
            loadingView.setVisibility(View.VISIBLE);
            Drawable drawable = loadingView.getDrawable();
            // The indicator is animated only when its drawable is Animatable; a static drawable is
            // simply made visible.
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
            Glide.with(photoView.getContext()).load(url).listener(this).into(photoView);
        } else {
            // Clearing cancels any load still running for this view, so an earlier request cannot
            // fill a page that now has no path.
            Glide.clear(photoView);
            hideLoading();
        }
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        hideLoading();
        // Returning false lets Glide handle the failure on the target as usual; this holder only
        // hides the indicator.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        hideLoading();
        // Returning false lets Glide put the loaded drawable into the PhotoView itself.
        return false;
    }

    private void hideLoading() {
        // The animation is stopped before the view is hidden, so it does not keep running while
        // the view is gone.
        Drawable drawable = loadingView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        loadingView.setVisibility(View.GONE);
    }
}
