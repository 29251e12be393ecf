/*
 * Pager adapter that reuses page holders the way RecyclerView does. Pages removed by the ViewPager
 * are pooled by item type, and instantiateItem takes from that pool before creating new holders.
 * Every holder ever created is also kept in holders, so notifyDataSetChanged and rebindPosition
 * can rebind live pages in place. Subclasses supply the count, holder creation and binding.
 */
package me.nereo.multi_image_selector.preview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 可回收的PagerAdapter
 */

public abstract class RecyclePagerAdapter<VH extends RecyclePagerAdapter.PagerViewHolder> extends PagerAdapter {

    /**
     * Every holder this adapter created, live or pooled. getItemPosition and the rebind methods
     * search it.
     */
    private ArrayList<VH> holders = new ArrayList<>();
    /**
     * Pools of detached holders, keyed by item type.
     */
    private SparseArray<ArrayList<VH>> recycledHolders = new SparseArray<>();

    // get item size
    public abstract int getItemCount();

    // get item view type
    public int getItemType(int positionInAdapter) {
        return 0;
    }

    @Override
    public final int getCount() {
        return getItemCount();
    }

    @Override
    public final boolean isViewFromObject(View view, Object viewHolder) {
        // ViewPager's page object is the holder, so a page matches when its view is the holder's
        // itemView.
        return view == ((PagerViewHolder) viewHolder).itemView;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int itemType = getItemType(position);
        ArrayList<VH> recycledList = recycledHolders.get(itemType);
        VH holder;
        // A reused holder is taken from the front of its pool, and its old position is reset
        // before rebinding.
        if (recycledList != null && recycledList.size() > 0) {
            holder = recycledList.remove(0);
            holder.boundPosition = PagerViewHolder.NO_POSITION;
        } else {
            holder = createHolder(container, itemType);
        }

        // The page is added at child index 0, and ViewPager lays pages out by position rather than
        // child order.
        container.addView(holder.itemView, 0);
        bindHolder(holder, position);
        return holder;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object holder) {
        PagerViewHolder holder2 = (PagerViewHolder) holder;
        container.removeView(holder2.itemView);
        holder2.recycled = true;
        // The holder is marked recycled, so notifyDataSetChanged and rebindPosition skip it until
        // it is bound again.
        holder2.boundPosition = PagerViewHolder.NO_POSITION_RECYCLED;

        final int itemType = getItemType(position);
        // The pool list is created on first use for a type and stored back under that type.
        ArrayList<VH> recycledList = recycledHolders.get(itemType, new ArrayList<VH>());
        recycledList.add((VH) holder2);
        recycledHolders.put(itemType, recycledList);
        onHolderRecycled((VH) holder2);
    }

    @Override
    @Deprecated
    public final Object instantiateItem(View container, int position) {
        // The old View-based overloads forward to the ViewGroup versions, casting the container to
        // ViewPager.
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    @Deprecated
    public final void destroyItem(View container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        // For a holder from this adapter, its bound position is kept while still in range, and is
        // otherwise reported as POSITION_NONE so ViewPager removes the page; for example, after
        // the count drops from 5 to 3, a holder at 4 is removed. Unknown objects stay unchanged.
        if (object != null) {
            PagerViewHolder holder = (PagerViewHolder) object;
            if (holders.contains(holder)) {
                final int pos = holder.boundPosition;
                return pos < getItemCount() ? pos : POSITION_NONE;
            }
        }
        return POSITION_UNCHANGED;
    }

    // create item view
    public abstract VH onCreateHolder(ViewGroup container, int itemType);

    public final VH createHolder(ViewGroup container, int itemType) {
        VH holder = onCreateHolder(container, itemType);
        holders.add(holder);
        return holder;
    }

    // bind view data
    public abstract void onBindHolder(VH holder, int position);

    public final void bindHolder(VH holder, int position) {
        holder.boundPosition = position;
        holder.recycled = false;
        onBindHolder(holder, position);
    }

    public void onHolderRecycled(VH holder) {

    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (VH holder : holders) {
            // Live holders still in range are rebound at their current position, because ViewPager
            // does not rebuild pages it reports as unchanged.
            if (!holder.recycled && holder.boundPosition < getItemCount()) {
                onBindHolder(holder, holder.boundPosition);
            }
        }
    }

    public final void rebindPosition(int position) {
        for (VH holder : holders) {
            // Rebinds at most one live holder, the first found at that position.
            if (!holder.recycled && holder.boundPosition == position) {
                onBindHolder(holder, holder.boundPosition);
                break;
            }
        }
    }

    public static abstract class PagerViewHolder<T> {

        /**
         * Set to a page index by bindHolder, to NO_POSITION while a pooled holder is taken back
         * out, and to NO_POSITION_RECYCLED when its page is destroyed.
         */
        int boundPosition = NO_POSITION;
        static final int NO_POSITION = -1;
        static final int NO_POSITION_RECYCLED = -2;
        boolean recycled = false;
        public final View itemView;

        public PagerViewHolder(View itemView) {
            if (itemView == null) {
                // Every holder needs a view, because isViewFromObject and the add and remove calls
                // use itemView.
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        protected T data;
        /**
         * Set by BasePagerAdapter before its subclass binds, separately from boundPosition.
         */
        protected int position;

        void setData(T d, int p) {
            data = d;
            position = p;
        }
    }
}
