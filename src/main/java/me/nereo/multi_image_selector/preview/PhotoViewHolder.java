/*
 * Page holder for the preview pager: the page view itself is a zoom-enabled PhotoView, and bind
 * loads the item's image path into it with Glide.
 */
package me.nereo.multi_image_selector.preview;

import android.text.TextUtils;
import android.view.View;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import me.nereo.multi_image_selector.bean.ImageItem;

class PhotoViewHolder extends RecyclePagerAdapter.PagerViewHolder<ImageItem>{

    private PhotoView photoView;

    PhotoViewHolder(View itemView, View.OnClickListener clickListener){
        super(itemView);

        photoView = (PhotoView)itemView;
        photoView.enable();
        photoView.setOnClickListener(clickListener);


    }

    public void bind(ImageItem image){

        // Clears the previous image first, so a recycled page does not briefly show another photo
        // while the new one loads.
        photoView.setImageDrawable(null);

        if (image != null && !TextUtils.isEmpty(image.path)) {

            Glide.with(photoView.getContext()).load(image.path).into(photoView);

        } else {
            // With no path, any pending load is cancelled so a late result cannot fill this page.
            Glide.clear(photoView);
        }
    }

}
