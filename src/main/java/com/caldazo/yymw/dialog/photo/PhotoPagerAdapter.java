/*
 * Pager adapter for PhotoDialog: each page is inflated from item_common_photos2, wrapped in a
 * PhotoViewHolder that carries the click listener given at construction, and bound by passing the
 * item to the holder as a path string. createItemHolder and bindItem are the base-class hooks, and
 * they delegate to createViewHolder and bindPhoto.
 */
package com.caldazo.yymw.dialog.photo;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.yymw.R;

import me.nereo.multi_image_selector.preview.BasePagerAdapter;
import me.nereo.multi_image_selector.preview.RecyclePagerAdapter;

class PhotoPagerAdapter extends BasePagerAdapter {
    /**
     * Passed to every holder this adapter creates. PhotoDialog supplies itself, so page taps end
     * in its onClick.
     */
    private final View.OnClickListener clickListener;

    @Override
    public void bindItem(@NonNull RecyclePagerAdapter.PagerViewHolder holder, Object item, int position) {
        // Both casts require items to be Strings and holders to come from createViewHolder;
        // anything else throws ClassCastException.
        bindPhoto((PhotoViewHolder) holder, (String) item, position);
    }

    @Override
    @NonNull
    public RecyclePagerAdapter.PagerViewHolder createItemHolder(ViewGroup container, View itemView, int viewType) {
        return createViewHolder(container, itemView, viewType);
    }

    PhotoPagerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    public PhotoViewHolder createViewHolder(ViewGroup container, View itemView, int viewType) {
        return new PhotoViewHolder(itemView, clickListener);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the iv_pic PhotoView and iv_loading ImageView ids that
        // PhotoViewHolder looks up.
        return R.layout.item_common_photos2;
    }

    public void bindPhoto(@NonNull PhotoViewHolder holder, String photo, int position) {
        holder.bindImage(photo);
    }
}
