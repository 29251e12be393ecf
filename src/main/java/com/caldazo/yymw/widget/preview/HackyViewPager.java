/*
 * Extends ViewPager only to catch the IllegalArgumentException that its touch interception can
 * throw, printing the exception and reporting no interception.
 */
package com.caldazo.yymw.widget.preview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/***
 * 解决 PhotoView 与 ViewPager 冲突问题
 */

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Starts as false, so a failed check leaves the gesture with the child view.
        boolean intercept = false;
        try {
            intercept = super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return intercept;
    }
}
