/*
 * Generic list-backed page adapter on top of RecyclePagerAdapter. It inflates the layout a
 * subclass names, stores each item on its holder, and then hands binding to the subclass.
 */
package me.nereo.multi_image_selector.preview;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片滑动Adapter
 */

public abstract class BasePagerAdapter<T, VH extends RecyclePagerAdapter.PagerViewHolder> extends RecyclePagerAdapter<VH> {

    protected List<T> items = new ArrayList<>();
    private LayoutInflater inflater = null;

    @Override
    public VH onCreateHolder(ViewGroup container, int itemType) {


        // The inflater is created lazily from the first container and reused for later pages.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        // A layout id of zero or less yields a null view, so createItemHolder must then build its
        // own view, because PagerViewHolder rejects null.
        final View itemView = getLayoutId() > 0
                ? inflater.inflate(getLayoutId(), container, false) : null;
        return createItemHolder(container, itemView, itemType);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @NonNull
    public abstract VH createItemHolder(ViewGroup container, View itemView, int itemType);

    @Override
    public void onBindHolder(VH holder, int position) {
        final T item = items.get(position);
        // Item and position are stored on the holder before the subclass binds, so bindItem can
        // rely on them.
        holder.setData(item, position);
        bindItem(holder, item, position);
    }

    public abstract void bindItem(@NonNull VH holder, T item, int positionInList);

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list is ignored. Otherwise the items are copied into this adapter's own list, and any
     * live pages are rebound.
     */
    public void setItems(List<T> list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

}
