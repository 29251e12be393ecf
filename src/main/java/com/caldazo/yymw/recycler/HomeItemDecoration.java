package com.caldazo.yymw.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the horizontal house lists on the home screen: space before every card and, after
 * the last one, space to the end of the list. The count is the number of cards when the
 * decoration was made; when the adapter has a different count by now, the adapter's count wins.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int count;

    public HomeItemDecoration(int space, int count) {
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int total = state.getItemCount() > 0 ? state.getItemCount() : count;
        outRect.left = space;
        outRect.right = position == total - 1 ? space : 0;
    }
}
