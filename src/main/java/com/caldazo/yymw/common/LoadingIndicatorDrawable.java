/*
 * A ProgressDrawable that reports a 20dp by 20dp intrinsic size, converted to pixels with the
 * application instance; the footer uses it as its loading indicator.
 */
package com.caldazo.yymw.common;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.caldazo.yymw.App;
import com.caldazo.yymw.utils.DensityUtils;

public class LoadingIndicatorDrawable extends ProgressDrawable {
    @Override
    public int getIntrinsicWidth() {
        return DensityUtils.dp2px(App.getInstance(), 20.0F);
    }

    @Override
    public int getIntrinsicHeight() {
        return DensityUtils.dp2px(App.getInstance(), 20.0F);
    }
}
