package com.caldazo.yymw.tool;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

public class MyGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, h_2 builder) {
        builder.a(com.bumptech.glide.d.a_2.PREFER_ARGB_8888);
    }

    @Override
    public void a(Context context, g_2 glide) {

    }
}
