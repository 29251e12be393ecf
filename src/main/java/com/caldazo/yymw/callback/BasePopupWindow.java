/*
 * Base for popups whose content view is inflated from a subclass-supplied layout and wrapped in a
 * focusable PopupWindow. The constructor asks the subclass hooks for the layout, background
 * colour, touch flags and animation style, then calls initView on the inflated view. Subclasses
 * override those hooks and show to change look and placement.
 */
package com.caldazo.yymw.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected PopupWindow popupWindow;
    protected Context context;
    protected View contentView;

    /**
     * The hooks and initView run inside this constructor, before the subclass constructor body and
     * its field initializers, so initView must not rely on state set there.
     */
    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(getLayoutId(), null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getBackgroundColor()));
        popupWindow.setOutsideTouchable(isOutsideTouchable());
        popupWindow.setTouchable(isTouchable());

        popupWindow.setAnimationStyle(getAnimationStyle());
        initView(contentView);
    }

    /**
     * 获取内容View的屏幕X坐标
     */
    public int getScreenX() {
        // Stays 0 when there is no content view; otherwise the X half of getLocationOnScreen.
        int location = 0;
        if (contentView != null) {
            int[] locationInXY = new int[2];
            contentView.getLocationOnScreen(locationInXY);
            location = locationInXY[0];
        }
        return location;
    }

    @ColorInt
    protected int getBackgroundColor() {
        // A transparent ColorDrawable still gives the popup a background.
        return Color.TRANSPARENT;
    }

    protected abstract void initView(View contentView);

    protected int getAnimationStyle() {
        return 0;
    }

    protected boolean isOutsideTouchable() {
        return true;
    }

    protected boolean isTouchable() {
        return true;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
