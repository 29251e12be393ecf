/*
 * Factory for ItemDivider decorations configured through a DividerBuilder. The builder collects
 * context, colour and orientation. build copies size, insets and skipLast into a new ItemDivider
 * and replaces the drawable only when a colour was set, so otherwise the theme's listDivider stays
 * in place.
 */
package com.caldazo.yymw.manager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.caldazo.yymw.App;
import com.caldazo.yymw.R;

/**
 * defaultDecoration is built during class initialization from App.getInstance(), so the
 * application instance must exist before ItemDividers is first used. This single decoration object
 * is shared by every list that uses it.
 */
public class ItemDividers {
    // 方向 1 为垂直
    public static RecyclerView.ItemDecoration defaultDecoration = build(builder(App.getInstance())
        .colorRes(R.color.color_divider)
        .orientation(1));

    public static DividerBuilder builder(Context context) {
        return new DividerBuilder(context);
    }

    public static RecyclerView.ItemDecoration build(DividerBuilder builder) {
        ItemDivider divider = new ItemDivider(builder.context, builder.orientation);
        divider.setItemSize(builder.size);
        divider.setInsets(builder.insets);
        divider.setSkipLast(builder.skipLast);
        if (builder.drawable != null) {
            divider.setDivider(builder.drawable);
        }
        return divider;
    }

    public static class DividerBuilder {
        private Context context;
        private Drawable drawable = null;
        private Rect insets = new Rect();
        private int orientation = 1;
        /**
         * Two pixels by default. build always passes it to setItemSize, so this value overrides
         * the drawable's intrinsic size.
         */
        private int size = 2;
        private boolean skipLast = false;

        DividerBuilder(Context context) {
            this.context = context;
        }

        public DividerBuilder colorRes(@ColorRes int color) {
            return color(ContextCompat.getColor(context, color));
        }

        public DividerBuilder color(@ColorInt int color) {
            drawable = new ColorDrawable(color);
            return this;
        }

        public DividerBuilder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }
    }
}
