package com.caldazo.yymw.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps for the tag tables of the filter panels: space between columns (not on the outer edges)
 * and space under every row, so the table keeps a gap before whatever follows it.
 */
public class GrideItemDecoration2 extends RecyclerView.ItemDecoration {

    private final int space;

    public GrideItemDecoration2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = GrideItemDecoration.getSpanCount(parent);
        int column = position % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
