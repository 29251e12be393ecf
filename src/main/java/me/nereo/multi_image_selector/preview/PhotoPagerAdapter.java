/*
 * Preview pager adapter whose pages are inflated photo views that show each ImageItem. The single
 * click listener is shared by every page.
 */
package me.nereo.multi_image_selector.preview;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.bean.ImageItem;

class PhotoPagerAdapter extends BasePagerAdapter<ImageItem, PhotoViewHolder> {

    private final View.OnClickListener clickListener;

    PhotoPagerAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @NonNull
    @Override
    public PhotoViewHolder createItemHolder(ViewGroup container, View itemView, int itemType) {
        // The inflated mis_item_photo_view root is cast to PhotoView by the holder, so that
        // layout's root must be one.
        return new PhotoViewHolder(itemView, clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mis_item_photo_view;
    }

    @Override
    public void bindItem(@NonNull PhotoViewHolder holder, ImageItem item, int positionInList) {
        holder.bind(item);
    }

}
