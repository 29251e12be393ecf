/*
 * All calls act on the given Activity's window. setColor is the one colouring path that
 * setTransparent and setStatusBarColor lead to. setTranslucent and setColor both touch the
 * translucent flag, so whichever runs last decides it. Icon tint is set apart, from Marshmallow
 * up, and the bar height comes from the platform's own dimension.
 */
package com.caldazo.yymw.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar. A colour of -1 leaves it as the theme sets it.
 */
public class StatusBarUtils {

    public static void setTransparent(Activity activity) {
        setColor(activity, Color.TRANSPARENT);
    }

    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void setColor(Activity activity, int color) {
        // Because -1 is the int 0xFFFFFFFF, opaque white passed as a colour also returns here with
        // nothing changed.
        if (color == -1 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar would override the colour, so the flag is cleared, which also
        // undoes setTranslucent; the bar only draws the colour while
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /**
     * A mode above 0 asks for dark status bar icons on a light bar.
     */
    public static void setStatusBarMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-status-bar bit changes; the decor's other system UI flags are kept by
            // OR-ing or masking.
            decor.setSystemUiVisibility(mode > 0 ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        // A missing framework dimen gives id 0, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
