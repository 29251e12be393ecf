package com.caldazo.yymw.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid: space between columns and between rows, none on the
 * outer edges. Each column gives up the same width, so all cells stay equally wide.
 */
public class GrideItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GrideItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Column c gets c*space/n on the left and space-(c+1)*space/n on the right.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }

    static int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return Math.max(1, ((GridLayoutManager) manager).getSpanCount());
        }
        return 1;
    }
}
