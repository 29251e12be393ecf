/*
 * Wraps another adapter and adds one footer row after its items. The footer uses a
 * StateFrameLayout to show loading, empty or error states and to drive paging. Binding the footer
 * while more data exists, and no load is running, calls the listener's onLoadMore. setData and
 * appendData clear the loading flag, update hasMoreData and forward to the inner adapter when it
 * implements DataAdapter. An observer on the inner adapter re-sends each change on this adapter.
 * Inner positions match outer positions one to one, because the footer always comes after them.
 */
package com.caldazo.yymw.common;

import am.widget.stateframelayout.StateFrameLayout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldazo.yymw.R;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 支持footer的适配器
 */

public class BaseRecyclerFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StateFrameLayout.OnStateClickListener
        , DataAdapter<T> {
    /**
     * Holds the footer most recently inflated; it is null until the footer row has been created
     * once, yet binding and the load callbacks use it directly.
     */
    private StateFrameLayout footerLayout;
    private LayoutInflater inflater = null;
    private final RecyclerView.Adapter innerAdapter;
    // 数据服务器端是否还有数据
    protected boolean hasMoreData = false;
    // 是否显示
    protected boolean showFooter = false;
    /**
     * Keeps onLoadMore from firing again while a request is outstanding; it is reset only by
     * setData, appendData, onLoadSuccess and onLoadError.
     */
    private boolean loadingMore = false;
    protected OnLoadMoreListener loadMoreListener;

    public BaseRecyclerFooterAdapter(OnLoadMoreListener loadMoreListener, RecyclerView.Adapter innerAdapter) {
        this.loadMoreListener = loadMoreListener;
        this.innerAdapter = innerAdapter;
        // The inner adapter's notifications reach this adapter through this observer; positions
        // need no offset since the footer follows every inner item.
        this.innerAdapter.registerAdapterDataObserver(new AdapterObserver(new SoftReference<RecyclerView.Adapter>(this)));
    }

    public BaseRecyclerFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this(null, innerAdapter);
    }

    @Override
    public
    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        switch (viewType) {
            case FOOTER_VIEWTYPE:
                // The footer gets the loading drawable and this adapter as its click listener, so
                // tapping its error state reaches onErrorClick.
                View v = inflater.inflate(R.layout.item_common_loadmore, parent, false);
                footerLayout = (StateFrameLayout) v;
                footerLayout.setLoadingDrawable(new LoadingIndicatorDrawable());
                footerLayout.setOnStateClickListener(this);
                holder = createFooterViewHolder(v);
                break;
            default:
                holder = innerAdapter.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    RecyclerView.ViewHolder createFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    /**
     * Left empty because all binding happens in the payload overload below, which RecyclerView
     * calls.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With 20 inner items and the footer shown, position 20 is the footer. If more data exists
        // it starts one load; otherwise it shows the empty state. While loadingMore is true, a
        // rebind does not fire again.
        if (showFooter && isFooterPosition(position)) {
            if (hasMoreData) {
                // 加载更多
                if (loadMoreListener != null && !loadingMore) {
                    loadingMore = true;
                    footerLayout.loading();
                    loadMoreListener.onLoadMore(footerLayout);
                }
            } else {
                // 没有更多数据
                footerLayout.empty();
            }
        } else {
            innerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * 数据项目总数，包括内部适配器
     */
    @Override
    public int getItemCount() {
        // For example, 20 inner items with the footer shown gives 21 rows.
        return getInnerItemCount() + getFooterCount();
    }

    public int getInnerItemCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public int getFooterCount() {
        return showFooter ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // FOOTER_VIEWTYPE marks the footer row, so the inner adapter must not use the same view
        // type value.
        return showFooter && isFooterPosition(position) ? FOOTER_VIEWTYPE : innerAdapter.getItemViewType(position);
    }

    static final int FOOTER_VIEWTYPE = 464564876;

    private boolean isFooterPosition(int position) {
        // Always true for the last row, so both callers check showFooter first.
        return position == getItemCount() - 1;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void setData(List<T> newObjects, boolean hasMore) {
        // The flags are set before the data is forwarded, so the inner notification passed on by
        // the observer already counts the footer. The footer appears only when hasMore is true and
        // the list is non-empty, so an empty first page shows none.
        loadingMore = false;
        if (newObjects != null) {
            this.hasMoreData = hasMore;
            this.showFooter = hasMore && !newObjects.isEmpty();
            if (innerAdapter instanceof DataAdapter) {
                ((DataAdapter) innerAdapter).setData(newObjects, hasMore);
            }
        }
    }

    @Override
    public boolean appendData(List<T> newObjects, boolean hasMore) {
        loadingMore = false;
        boolean success = false;
        if (newObjects != null) {
            this.hasMoreData = hasMore;
            if (innerAdapter instanceof DataAdapter) {
                success = ((DataAdapter) innerAdapter).appendData(newObjects, hasMore);
            }
            if (success) {
                // After the inner insert has been forwarded, the last row is rebound; if it is the
                // footer, it either starts the next load or shows the empty state, depending on
                // the new hasMoreData.
                notifyItemChanged(getItemCount() - 1);
            }
        }
        return success;
    }

    @Override
    public void onLoadSuccess() {
        loadingMore = false;
        footerLayout.error();
    }

    @Override
    public void onLoadError() {
        // With hasMoreData false, rebinding the last row turns a shown footer to its empty state
        // instead of loading.
        loadingMore = false;
        hasMoreData = false;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public void hideFooter() {
        // Only the flag changes here; this adapter sends no notification of its own.
        showFooter = false;
        if (innerAdapter instanceof DataAdapter) {
            ((DataAdapter) innerAdapter).hideFooter();
        }
    }

    @Override
    public void onErrorClick(StateFrameLayout layout) {
        // Tapping the error state shows loading again and asks the listener to retry; loadingMore
        // is not set by this path.
        if (layout != null) {
            layout.loading();
        }
        if (loadMoreListener != null) {
            loadMoreListener.onFooterRetry(layout);
        }
    }

    private class AdapterObserver extends RecyclerView.AdapterDataObserver {
        private final
        @Nullable
        SoftReference<RecyclerView.Adapter> adapterRef;

        AdapterObserver(SoftReference<RecyclerView.Adapter> adapterRef) {
            this.adapterRef = adapterRef;
        }

        @Override
        public void onChanged() {
            if (isAdapterAlive()) {
                adapterRef.get().notifyDataSetChanged();
            }
        }

        /**
         * 某几个数据item有更改
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        /**
         * 某几个数据项有更改
         */
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        /**
         * 插入数据项
         */
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        /**
         * 删除数据项
         */
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        /**
         * 移动数据项
         */
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemMoved(fromPosition, toPosition);
            }
        }

        /**
         * 外层适配器引用是否仍然有效
         */
        private boolean isAdapterAlive() {
            // Once the soft reference is cleared, forwarded notifications are dropped silently.
            return adapterRef != null && adapterRef.get() != null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The attach and detach calls are passed on so the inner adapter sees the same
        // RecyclerView lifecycle.
        if (innerAdapter != null)
            innerAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null)
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    // on load more listener
    public interface OnLoadMoreListener {
        /**
         * Called when the footer binds with more data pending; the listener should answer with
         * appendData, setData or onLoadError so loadingMore is cleared.
         */
        void onLoadMore(StateFrameLayout footerLayout);

        /**
         * Called after the footer's error state is tapped, with the footer already switched to
         * loading.
         */
        void onFooterRetry(StateFrameLayout footerLayout);
    }
}
