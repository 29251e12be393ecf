// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): the turning
// twelve-spoke loading indicator. It is Animatable: start() turns it, stop() halts it.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private static final int SPOKES = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private int step;

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xffaaaaaa);
        animator = ValueAnimator.ofInt(0, SPOKES);
        animator.setDuration(10000 / 12);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        if (value != step) {
            step = value % SPOKES;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float outer = size / 2f;
        float inner = outer / 2f;
        paint.setStrokeWidth(Math.max(1f, size / 12f));
        int baseAlpha = android.graphics.Color.alpha(paint.getColor());
        canvas.save();
        canvas.rotate(step * 360f / SPOKES, cx, cy);
        for (int i = 0; i < SPOKES; i++) {
            // The spoke at the top is the brightest, the ones behind it fade out.
            paint.setAlpha(baseAlpha * (i + 1) / SPOKES);
            canvas.drawLine(cx, cy - inner, cx, cy - outer + paint.getStrokeWidth() / 2, paint);
            canvas.rotate(360f / SPOKES, cx, cy);
        }
        canvas.restore();
        paint.setAlpha(baseAlpha);
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
