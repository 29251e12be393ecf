package com.caldazo.yymw.widget.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * A popup background: a rounded rectangle in one colour with an arrow on its top edge pointing up
 * at the anchor, and an optional outline. The arrow sits by gravity (LEFT, CENTER, RIGHT) unless
 * placed with setArrowX (its centre) or setArrowPosition (its left end, measured from where the
 * top-left corner's curve ends). The arrow height is given back as top padding, so content sits
 * under it.
 */
public class RoundedColorDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final int arrowWidth;
    private final int arrowHeight;
    private final float strokeWidth;
    private final int arrowGravity;
    private final int radius;
    private int arrowX = -1;
    private int arrowPosition;

    /**
     * @param color       fill colour
     * @param arrowWidth  arrow base width in px
     * @param arrowHeight arrow height in px
     * @param strokeWidth outline width in px; 0 draws no outline
     * @param strokeColor outline colour
     * @param gravity     arrow place when not set otherwise: Gravity.LEFT, CENTER or RIGHT
     * @param radius      corner radius in px
     */
    public RoundedColorDrawable(int color, int arrowWidth, int arrowHeight, float strokeWidth,
                                int strokeColor, int gravity, int radius) {
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;
        this.strokeWidth = strokeWidth;
        this.arrowGravity = gravity;
        this.radius = radius;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }

    /**
     * Centres the arrow at x px from the left edge; a negative x goes back to arrowPosition and
     * gravity.
     */
    public void setArrowX(int arrowX) {
        this.arrowX = arrowX;
        invalidateSelf();
    }

    /**
     * Puts the arrow's left end at arrowPosition px after the top-left corner; 0 goes back to the
     * gravity. Clears setArrowX.
     */
    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        this.arrowX = -1;
        invalidateSelf();
    }

    private float arrowLeft(Rect bounds) {
        float left;
        if (arrowX >= 0) {
            left = bounds.left + arrowX - arrowWidth / 2f;
        } else if (arrowPosition != 0) {
            left = bounds.left + radius + arrowPosition;
        } else {
            int horizontal = arrowGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                left = bounds.left + radius;
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                left = bounds.right - radius - arrowWidth;
            } else {
                left = bounds.exactCenterX() - arrowWidth / 2f;
            }
        }
        float min = bounds.left + radius;
        float max = bounds.right - radius - arrowWidth;
        return max < min ? bounds.exactCenterX() - arrowWidth / 2f : Math.max(min, Math.min(max, left));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        float inset = strokeWidth / 2f;
        body.set(bounds.left + inset, bounds.top + arrowHeight + inset, bounds.right - inset, bounds.bottom - inset);
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        float left = arrowLeft(bounds);
        Path arrow = new Path();
        arrow.moveTo(left, body.top + 1);
        arrow.lineTo(left + arrowWidth / 2f, bounds.top + inset);
        arrow.lineTo(left + arrowWidth, body.top + 1);
        arrow.close();
        if (strokeWidth > 0) {
            canvas.drawPath(path, strokePaint);
            canvas.drawPath(arrow, strokePaint);
        }
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(arrow, fillPaint);
    }

    @Override
    public boolean getPadding(Rect padding) {
        padding.set(0, arrowHeight, 0, 0);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
