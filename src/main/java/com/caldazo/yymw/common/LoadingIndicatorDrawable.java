package com.caldazo.yymw.common;

import com.scwang.smartrefresh.layout.internal.c;
import com.caldazo.yymw.App;
import com.caldazo.yymw.utils.DensityUtils;

public class LoadingIndicatorDrawable extends c {
    @Override
    public int getIntrinsicWidth() {
        return DensityUtils.dp2px(App.getInstance(), 20.0F);
    }

    @Override
    public int getIntrinsicHeight() {
        return DensityUtils.dp2px(App.getInstance(), 20.0F);
    }
}
