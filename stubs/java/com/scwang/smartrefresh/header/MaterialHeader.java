// Stand-in for MaterialHeader of SmartRefreshHeader 1.x (com.scwang.smartrefresh, not served
// here): a round material-style spinner as refresh header. The arc grows while pulled and turns
// while refreshing, cycling through the colours given to setColorSchemeColors.
package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialHeader extends View implements RefreshHeader {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int[] colors = {0xff0099cc};
    private float percent;
    private float rotation;
    private int colorIndex;
    private ValueAnimator spinner;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0xfffafafa);
        circlePaint.setShadowLayer(dp(2), 0, dp(1), 0x40000000);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(3));
    }

    /** The arc's colours, used in turn while refreshing. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
            colorIndex = 0;
            invalidate();
        }
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (spinner == null) {
            this.percent = Math.min(1f, percent);
            this.rotation = percent * 180f;
            invalidate();
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        percent = 0.8f;
        if (spinner != null) {
            spinner.cancel();
        }
        spinner = ValueAnimator.ofFloat(0f, 360f);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        spinner.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                colorIndex = (colorIndex + 1) % colors.length;
            }
        });
        spinner.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        percent = 0;
        invalidate();
        return 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) dp(70), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (percent <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = dp(20);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        float arc = radius * 0.55f;
        arcBounds.set(cx - arc, cy - arc, cx + arc, cy + arc);
        arcPaint.setColor(colors[colorIndex % colors.length]);
        canvas.drawArc(arcBounds, rotation - 90f, 30f + 250f * percent, false, arcPaint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
