/*
 * RecyclerView decoration that reserves space after each item and paints a drawable divider into
 * it. getItemOffsets adds a bottom gap (orientation 1) or a right gap (orientation 0) of
 * getDividerSize pixels. onDraw then paints the drawable inside that gap for each attached child,
 * shortened at both ends by the insets. The drawable comes from the theme's listDivider unless
 * setDivider replaces it; when there is none, both offsets and drawing are skipped.
 */
package com.caldazo.yymw.manager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

/**
 * RecyclerView 分割线，可设置分割线尺寸、内边距以及是否跳过最后一项
 */

public class ItemDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };

    /**
     * Reused for every child on each draw pass, so no rectangle is allocated while drawing.
     */
    private final Rect bounds = new Rect();
    private Drawable divider;
    /**
     * Explicit divider thickness in pixels; zero or less falls back to the drawable's intrinsic
     * height or width.
     */
    private int itemSize;

    private int orientation;
    /**
     * Shortens the painted divider along its length: left and right for orientation 1, top and
     * bottom for orientation 0. It does not change the reserved offsets.
     */
    private Rect insets = new Rect();
    private boolean skipLast = false;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration}.
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation: 0 for horizontal, 1 for vertical.
     */
    public ItemDivider(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        if (divider == null) {
            Log.w("ItemDivider", "@android:attr/listDivider was not set in the theme used for this "
                    + "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation 0 (horizontal) or 1 (vertical)
     */
    public void setOrientation(int orientation) {
        // Only 0 and 1 pass; any other value throws, so onDraw and getItemOffsets only ever see
        // these two orientations.
        if (orientation != 0 && orientation != 1) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDivider(@NonNull Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // drawHorizontal calls getLayoutManager() and getDividerSize reads the drawable, so both
        // must be present before drawing starts.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the divider spans only the content width inside the padding and the
        // canvas is clipped to that box; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int lt = left + insets.left;
        final int rb = right - insets.right;

        final int dividerSize = getDividerSize();
        final int childCount = parent.getChildCount();
        // Counts attached children, not adapter items; with skipLast the final attached child gets
        // no divider.
        int end = childCount;

        if (skipLast) {
            end--;
        }

        for (int i = 0; i < end; i++) {
            final View child = parent.getChildAt(i);

            parent.getDecoratedBoundsWithMargins(child, bounds);

            // Adding the rounded translation keeps the divider attached to a child that is
            // animating. For example, bounds.bottom 300, translationY 4.6 and size 2 give bottom
            // 305 and top 303, so the divider fills the gap reserved below the item.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - dividerSize;
            divider.setBounds(lt, top, rb, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int tp = top + insets.top;
        final int bm = bottom - insets.bottom;

        final int dividerSize = getDividerSize();

        final int childCount = parent.getChildCount();

        int end = childCount;

        if (skipLast) {
            end--;
        }

        for (int i = 0; i < end; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

            // Same placement along the x axis: the divider takes the last dividerSize pixels of
            // the reserved right gap.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - dividerSize;
            divider.setBounds(left, tp, right, bm);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Offsets use adapter positions and the state's item count, so skipLast here targets the
        // true last item: with 10 items count becomes 9, and only position 9 gets a zero offset.
        final int childPos = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        final int dividerSize = getDividerSize();
        if (skipLast) {
            count--;
        }
        if (skipLast && childPos == count) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    private int getDividerSize() {
        if (orientation == 1) {
            return itemSize > 0 ? itemSize : divider.getIntrinsicHeight();
        } else {
            return itemSize > 0 ? itemSize : divider.getIntrinsicWidth();
        }
    }

    public void setInsets(Rect insets) {
        this.insets = insets;
    }

    public void setSkipLast(boolean skipLast) {
        this.skipLast = skipLast;
    }
}
