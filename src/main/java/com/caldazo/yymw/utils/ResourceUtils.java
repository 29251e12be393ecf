/*
 * Each method takes a resource id and returns the value through App.getInstance(), so it needs no
 * Activity; colours and drawables go through ContextCompat.
 */
package com.caldazo.yymw.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.caldazo.yymw.App;

/**
 * Reads the app's resources through the application context.
 */
public class ResourceUtils {

    public static String getString(@StringRes int id) {
        return App.getInstance().getString(id);
    }

    public static String formatString(@StringRes int id, Object... args) {
        // The args fill the string's format placeholders in order, as String.format does; a
        // resource "%1$d items" with 3 gives "3 items".
        return App.getInstance().getString(id, args);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(App.getInstance(), id);
    }

    public static float getDimension(@DimenRes int id) {
        // The value is in pixels, already scaled by density, and is not rounded.
        return App.getInstance().getResources().getDimension(id);
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(App.getInstance(), id);
    }
}
