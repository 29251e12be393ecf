/*
 * Generic list adapter that keeps its items in an ArrayList. RecyclerView calls are cast to VH and
 * routed through createItemViewHolder and bindViewHolderWithPayloads. Binding first stores the
 * item and position in the holder, then hands off to the subclass's onBindItem. Subclasses supply
 * a layout per view type and build the holders. setData and replaceAll replace the whole list, and
 * appendData adds to the end, each sending its matching notification.
 */
package com.caldazo.yymw.common;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 适配器基类
 *
 * @param <T>  数据源类型
 * @param <VH> ViewHolder类型
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder<T>> extends RecyclerView.Adapter
        implements DataAdapter<T> {

    protected List<T> items = new ArrayList<>();
    private LayoutInflater inflater = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This unchecked cast holds because every holder this adapter creates comes from
        // createViewHolderForView.
        bindViewHolder((VH) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindViewHolderWithPayloads((VH) holder, position, payloads);
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public
    @NonNull
    VH createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            // The inflater is created once from the first parent's context and reused for all
            // later view types.
            inflater = LayoutInflater.from(parent.getContext());
        }
        int layout = getItemLayoutRes(viewType);
        // A layout id of zero or less skips inflation and passes a null view, so the subclass must
        // build its own view for that type.
        return createViewHolderForView(parent,
                layout > 0 ? inflater.inflate(layout, parent, false) : null,
                viewType);
    }

    protected abstract
    @LayoutRes
    int getItemLayoutRes(int viewType);

    public abstract
    @NonNull
    VH createViewHolderForView(@NonNull ViewGroup parent, @Nullable View view, int viewType);

    public void bindViewHolder(VH holder, int position) {
        // A plain bind is treated as a full rebind with an empty payload list.
        bindViewHolderWithPayloads(holder, position, Collections.EMPTY_LIST);
    }

    public void bindViewHolderWithPayloads(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        T itemData = getItem(position);
        holder.bindData(itemData, position);
        onBindItem(holder, itemData, position, payloads);
    }

    public abstract void onBindItem(@NonNull VH holder, T item, int position, @NonNull List<Object> payloads);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        // Positions out of range return null instead of throwing; for example, position 5 in a
        // five-item list gives null.
        return !isValidPosition(position) ? null : items.get(position);
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    public int indexOfItem(T item) {
        return items.indexOf(item);
    }

    /**
     * Returns the old index of the first equal item, or -1 if the item is absent. No notification
     * is sent, so the caller must notify the change itself.
     */
    public int removeItem(T item) {
        int index = indexOfItem(item);
        if (isValidPosition(index)) {
            items.remove(item);
        } else {
            index = -1;
        }
        return index;
    }

    /**
     * 刷新数据源
     */
    public void replaceAll(List<T> newObjects) {
        setData(newObjects, false);
    }

    /**
     * 刷新数据源
     */
    @Override
    public void setData(List<T> newObjects, boolean hasMore) {
        // A null list is ignored and the current items stay; an empty list clears everything.
        // hasMore is not used in this class.
        if (newObjects != null) {
            items.clear();
            items.addAll(newObjects);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据到最后，会引起UI更新
     */
    @Override
    public boolean appendData(List<T> newObjects, boolean hasMore) {
        boolean succeess = false;
        if (newObjects != null) {
            // The old count is taken before adding, so the insert range starts at the first new
            // item; 10 existing items plus 5 new gives positions 10 to 14. addAll returns false
            // for an empty list, so nothing is notified and false is returned.
            int where = getItemCount();
            final int size = newObjects.size();
            succeess = items.addAll(newObjects);
            if (succeess) {
                notifyItemRangeInserted(where, size);
            }
        }
        return succeess;
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void hideFooter() {
        items.clear();
        notifyDataSetChanged();
    }
}
