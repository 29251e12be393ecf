package com.caldazo.yymw.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps for the tag tables of the filter panels: the columns as in GrideItemDecoration, and space
 * under every row instead of over it, so the table keeps a gap before whatever follows it.
 */
public class GrideItemDecoration2 extends GrideItemDecoration {

    private final int space;

    public GrideItemDecoration2(int space) {
        super(space);
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.top = 0;
            outRect.bottom = space;
        }
    }
}
