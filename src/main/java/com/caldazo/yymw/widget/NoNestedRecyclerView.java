package com.caldazo.yymw.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that takes no part in nested scrolling, so a list shown inside a coordinated
 * layout (such as a drop-down menu under a collapsing app bar) scrolls on its own and does not
 * move the app bar.
 */
public class NoNestedRecyclerView extends RecyclerView {

    public NoNestedRecyclerView(Context context) {
        this(context, null);
    }

    public NoNestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
