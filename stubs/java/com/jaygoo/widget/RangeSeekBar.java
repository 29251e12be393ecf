// Stand-in for RangeSeekBar 1.x (com.jaygoo.widget, not served here): a horizontal bar with two
// thumbs picking a range between min and max. setRules sets the bounds, the least distance kept
// between the thumbs (reserve) and the number of steps (cells; 0 or 1 means no steps).
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private float min = 0;
    private float max = 100;
    private float reserve = 0;
    private int cells = 0;
    private float leftValue = 0;
    private float rightValue = 100;
    private OnRangeChangedListener listener;
    private Boolean draggingLeft;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbEdge = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * attrs only reach View, so no bounds, reserve, cells or colours are read from rsb_ XML
     * attributes as RangeSeekBar does; the range stays 0 to 100 with no steps until setRules is
     * called.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xff4bd962);
        a.recycle();
        linePaint.setColor(0xffd7d7d7);
        rangePaint.setColor(accent);
        thumbPaint.setColor(0xffffffff);
        thumbEdge.setStyle(Paint.Style.STROKE);
        thumbEdge.setStrokeWidth(dp(1));
        thumbEdge.setColor(0xffcccccc);
    }

    public void setRules(float min, float max, float reserve, int cells) {
        if (max <= min) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        this.min = min;
        this.max = max;
        this.reserve = Math.max(0, Math.min(reserve, max - min));
        this.cells = cells;
        setValue(leftValue, rightValue);
    }

    public void setValue(float leftValue, float rightValue) {
        float l = snap(clamp(Math.min(leftValue, rightValue)));
        float r = snap(clamp(Math.max(leftValue, rightValue)));
        if (r - l < reserve) {
            if (l + reserve <= max) {
                r = l + reserve;
            } else {
                l = r - reserve;
            }
        }
        this.leftValue = l;
        this.rightValue = r;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, this.leftValue, this.rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float snap(float v) {
        if (cells <= 1) {
            return v;
        }
        float step = (max - min) / cells;
        return min + Math.round((v - min) / step) * step;
    }

    private float thumbRadius() {
        return dp(11);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius() + dp(1);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius() - dp(1);
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return min;
        }
        return clamp(min + (x - trackLeft()) / width * (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius() * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = dp(1.5f);
        canvas.drawRect(trackLeft(), cy - half, trackRight(), cy + half, linePaint);
        float lx = xOf(leftValue);
        float rx = xOf(rightValue);
        canvas.drawRect(lx, cy - half, rx, cy + half, rangePaint);
        for (float x : new float[]{lx, rx}) {
            canvas.drawCircle(x, cy, thumbRadius(), thumbPaint);
            canvas.drawCircle(x, cy, thumbRadius(), thumbEdge);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float dl = Math.abs(x - xOf(leftValue));
                float dr = Math.abs(x - xOf(rightValue));
                // Both thumbs at the top end: the left one is the one that can move.
                draggingLeft = dl < dr || (dl == dr && rightValue >= max);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft != null) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingLeft != null) {
                    boolean left = draggingLeft;
                    draggingLeft = null;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, left);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = snap(valueAt(x));
        float oldLeft = leftValue;
        float oldRight = rightValue;
        if (draggingLeft) {
            leftValue = Math.min(value, rightValue - reserve);
            leftValue = Math.max(min, leftValue);
        } else {
            rightValue = Math.max(value, leftValue + reserve);
            rightValue = Math.min(max, rightValue);
        }
        if (leftValue != oldLeft || rightValue != oldRight) {
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, leftValue, rightValue, true);
            }
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
