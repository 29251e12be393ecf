// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): what a refresh
// header does for the layout.
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshHeader {

    @NonNull
    View getView();

    /** The header is pulled or springs back: percent is offset / header height (may pass 1). */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The refresh starts. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh ends; returns how many milliseconds to keep the header before hiding it. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
