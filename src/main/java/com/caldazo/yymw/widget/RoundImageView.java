/*
 * Clips whatever AppCompatImageView draws to a path that is rebuilt on every draw. setMode and
 * setRadius only store the value and call invalidate, so the next onDraw picks the change up. The
 * path and rectangle fields are reused across draws, so onDraw creates no new objects.
 */
package com.caldazo.yymw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that clips its picture: to a circle (MODE_CIRCLE), to a rectangle with rounded
 * corners (MODE_ROUND, the default, radius 4dp) or not at all (MODE_NONE).
 */
public class RoundImageView extends AppCompatImageView {

    public static final int MODE_NONE = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_ROUND = 2;

    private int mode = MODE_ROUND;
    private int radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 4dp default is turned into pixels, and the cast cuts off any fraction: density 2
        // gives 8 pixels, density 1.5 gives 6.
        radius = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * @param mode MODE_NONE, MODE_CIRCLE or MODE_ROUND
     */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Corner radius in pixels, used in MODE_ROUND.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view of zero width or height has nothing to clip, so it draws as in MODE_NONE.
        if (mode == MODE_NONE || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (mode == MODE_CIRCLE) {
            // The circle's diameter is the shorter side. A 200 by 100 view gives centre (100, 50)
            // and radius 50, so the image's left and right ends are cut away.
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Saving the canvas and restoring to that count means the clip limits only the picture.
        // Anything drawn on the canvas after this method is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
