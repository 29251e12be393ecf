/*
 * Puts one footer row after the rows of a wrapped adapter, shown only while a nonzero layout id is
 * set. Item count, view types, view creation and binding go either to the wrapped adapter or to
 * the footer by comparing against the wrapped adapter's count, so inner rows keep their own
 * positions. An observer on the wrapped adapter re-sends its change notices from this adapter with
 * the same positions, and a listener hears when the footer view is inflated and bound.
 */
package com.caldazo.yymw.recycler.paging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 添加一个footerView的Adapter。
 */

public class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type reported for the footer row; onCreateViewHolder recognises it through
     * isFooterPosition.
     */
    private static final int TYPE_FOOTER = 120086;
    /**
     * Zero means no footer; any other value is the layout inflated for it.
     */
    private int footerLayoutId;
    private final RecyclerView.Adapter innerAdapter;
    private FooterListener footerListener;
    private WeakDataObserver dataObserver;

    public FooterAdapter(@NonNull RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // The observer holds this adapter only through a soft reference and forwards nothing once
        // that reference is cleared.
        this.dataObserver = new WeakDataObserver(new SoftReference<>(this));
        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The argument here is a view type, so isFooterPosition tests it against TYPE_FOOTER;
        // every other type is created by the wrapped adapter.
        if (isFooterPosition(viewType)) {
            View footer = LayoutInflater.from(parent.getContext())
                    .inflate(footerLayoutId, parent, false);
            // The listener runs once per inflated footer, before the holder is returned, so it can
            // look up the footer's child views there.
            notifyFooterCreated(footer);
            return new FooterViewHolder(footer);
        }

        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only footer holders are intercepted; inner holders are bound with the same position,
        // since inner rows sit at the same indices here.
        if (holder instanceof FooterViewHolder) {
            notifyFooterBound(((FooterViewHolder) holder).itemView);
        } else {
            innerAdapter.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * RecyclerView binds through the payload overload above, which does not call this one, so
     * footer holders never reach the wrapped adapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //消耗掉，不同向上传递。
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 inner rows and a footer, positions 0 to 4 take the wrapped adapter's types and
        // position 5 takes TYPE_FOOTER.
        return position < getInnerCount() ? innerAdapter.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public int getItemCount() {
        return getInnerCount() + getFooterCount();
    }

    public int getInnerCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    public int getFooterCount() {
        return footerLayoutId == 0 ? 0 : 1;
    }

    public void setFooterLayoutId(int footerLayoutId) {
        // Setting the same id again sends no change notification. Turning the footer on or off
        // adds or removes its row.
        if (this.footerLayoutId != footerLayoutId) {
            boolean hadFooter = this.footerLayoutId != 0;
            this.footerLayoutId = footerLayoutId;
            //通知更新。
            if (!hadFooter) {
                // With 5 inner rows the count is now 6, so the inserted footer is reported at
                // index 5.
                notifyItemInserted(getItemCount() - 1);
            } else if (footerLayoutId == 0) {
                // The count is already back to the inner count, which is exactly the index the
                // footer occupied.
                notifyItemRemoved(getItemCount());
            } else {
                // Swapping one nonzero layout for another keeps the row and only asks for it to be
                // rebound.
                notifyFooterChanged();
            }
        }
    }

    /**
     * When a footer is shown it is the last row, so this targets index getItemCount() - 1.
     */
    protected void notifyFooterChanged() {
        notifyItemChanged(getItemCount() - 1);
    }

    public void setFooterListener(FooterListener footerListener) {
        this.footerListener = footerListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (innerAdapter != null) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    private void notifyFooterCreated(View v) {
        if (footerListener != null) {
            footerListener.onFooterCreated(v);
        }
    }

    private void notifyFooterBound(View v) {
        if (footerListener != null) {
            footerListener.onFooterBound(v);
        }
    }

    /**
     * 是否是footer位置。如果要添加多个样式的footer，可以自己继承来实现。
     */
    protected boolean isFooterPosition(int type) {
        return TYPE_FOOTER == type;
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View v) {
            super(v);
        }
    }

    public interface FooterListener {
        void onFooterCreated(View footer);
        void onFooterBound(View footer);
    }

    private class WeakDataObserver extends RecyclerView.AdapterDataObserver {
        private final SoftReference<RecyclerView.Adapter> adapterRef;

        WeakDataObserver(SoftReference<RecyclerView.Adapter> adapterRef) {
            this.adapterRef = adapterRef;
        }

        /**
         * Each callback re-sends the notice from the outer adapter with unchanged positions, which
         * holds because the footer comes after all inner rows.
         */
        @Override
        public void onChanged() {
            if (isAdapterAlive()) {
                adapterRef.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (isAdapterAlive()) {
                adapterRef.get().notifyItemMoved(fromPosition, toPosition);
            }
        }

        /**
         * Both the reference and its referent are checked, so a cleared reference turns every
         * callback into a no-op.
         */
        private boolean isAdapterAlive() {
            return adapterRef != null && adapterRef.get() != null;
        }
    }
}
