/*
 * Base for RecyclerView scroll listeners, starting with the controls shown and no distance
 * scrolled.
 */
package com.caldazo.yymw.biz.mine.my_house;

import android.support.v7.widget.RecyclerView;

public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private boolean controlsVisible;
    private int scrolledDistance;

    public HidingScrollListener() {
        this.scrolledDistance = 0;
        this.controlsVisible = true;
    }
}
